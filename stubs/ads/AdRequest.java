// Stand-in for the ads SDK (not rebuilt): a request for one ad, with the parameters its builder gives.
package ads;

public final class AdRequest {
    public final Object params;

    public AdRequest(Object builder) {
        this.params = builder;
    }
}
