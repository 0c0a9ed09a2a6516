// Stand-in for the ads SDK (not rebuilt): an ad that its service shows.
package remote;

public class ShowableAd {
    public final BlockRecord service = new BlockRecord();
    public final CallbackHolder callbackHolder = new CallbackHolder();
}
