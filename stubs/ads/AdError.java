// Stand-in for the ads SDK (not rebuilt): why an ad did not show.
package ads;

public final class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
