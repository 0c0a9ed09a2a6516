// Stand-in for the ads SDK (not rebuilt): a banner's link to its loaded ad.
package adclient;

public final class AdViewClient {
    public AdControl control;
}
