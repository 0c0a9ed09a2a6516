// Stand-in for the ads SDK (not rebuilt): why an ad did not load.
package ads;

public final class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
