/*
 * Reports the outcome of an interstitial load back to its InterstitialAdManager. Both outcomes
 * clear the loading flag so loadAd can run again. Success also keeps the ad and its load time,
 * which isAdAvailable uses for its age check.
 */
package app.syvanex;

import android.util.Log;

import java.util.Date;

public final class AdLoadCallback extends loading.LoadCallback {

    public final InterstitialAdManager owner;

    public AdLoadCallback(final InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(final ads.LoadError adError) {
        owner.loading = false;
        Log.d("ADOnStartManage", "onAdFailedToLoad: " + adError.message);
    }

    @Override
    public final void onAdLoaded(final Object loadedInterstitialAd) {
        owner.loadedAd = (adkit.FullScreenAd) loadedInterstitialAd;
        owner.loading = false;
        owner.loadTime = new Date().getTime();
        Log.d("ADOnStartManage", "onAdLoaded.");
    }

}
