/*
 * Keeps at most one interstitial ad and its load state. The fields loadedAd, loading, loadTime and
 * showing are shared with AdLoadCallback and FullScreenCallback, which write them. loadAd starts a
 * request only when none is in progress and no fresh ad is held.
 */
package app.syvanex;

import android.app.Activity;

import java.util.Date;

import adkit.AdConfig;
import adkit.AdExecutors;
import adkit.AdFlags;
import adkit.AdLoader;
import adkit.FullScreenAd;
import ads.AdRequest;
import config.Settings;
import chain.BlockchainStore;
import tasks.LoadTask;
import util.HashUtil;

public final class InterstitialAdManager {
    public FullScreenAd loadedAd = null;
    public boolean loading = false;
    public boolean showing = false;
    public long loadTime = 0;

    // A loaded ad is considered usable for four hours
    public final boolean isAdAvailable() {
        // 4 * 60 * 60 * 1000 is 14,400,000 ms, so an ad loaded at time T is stale from T +
        // 14,400,000 onward.
        return this.loadedAd != null && (new Date().getTime() - this.loadTime) < 4 * 60 * 60 * 1000;
    }


    public final void loadAd(final Activity activity) {

        if (this.loading || this.isAdAvailable()) return;
        this.loading = true;
        final AdRequest adRequest = new AdRequest(new BlockchainStore(16));
        final AdLoadCallback loadCallback = new AdLoadCallback(this);
        if (activity == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        HashUtil.checkMainThread();
        AdConfig.init(activity);
        // The load goes to a background executor only when both the feature flag and the stored
        // setting are true. Otherwise the loader is started from the calling thread.
        if (((Boolean) AdFlags.backgroundLoad.get()).booleanValue() && ((Boolean) Settings.instance.values.read(AdConfig.backgroundLoadKey)).booleanValue()) {
            AdExecutors.background.execute(new LoadTask(activity, adRequest, loadCallback));
        } else {
            new AdLoader(activity, "ca-app-pub-0000000000000000/0000000000", adRequest.params, 1, loadCallback).load();
        }
    }

}
