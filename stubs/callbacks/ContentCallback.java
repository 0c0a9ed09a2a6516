// Stand-in for the ads SDK (not rebuilt): told what a full-screen ad does once asked to show.
package callbacks;

import ads.AdError;

public abstract class ContentCallback {
    public ContentCallback(Object unused) {
    }

    public abstract void onAdDismissed();

    public abstract void onAdFailedToShow(AdError error);

    public abstract void onAdShowed();
}
