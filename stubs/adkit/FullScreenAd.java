// Stand-in for the ads SDK (not rebuilt): a loaded full-screen ad, shown through its service.
package adkit;

import remote.ShowableAd;

public final class FullScreenAd extends ShowableAd {
}
