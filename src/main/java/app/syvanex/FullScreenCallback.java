/*
 * Handles the life of a shown full-screen ad for InterstitialAdManager. When the ad is dismissed
 * or cannot be shown, it clears the manager's ad and showing flag and asks for a new ad at once,
 * so a fresh one is being fetched for the next show.
 */
package app.syvanex;

import android.app.Activity;
import android.util.Log;

import ads.AdError;
import callbacks.AdPresenter;

public final class FullScreenCallback extends callbacks.ContentCallback {

    public final InterstitialAdManager owner;
    public final AdPresenter presenter;
    public final Activity activity;

    public FullScreenCallback(final InterstitialAdManager owner, final AdPresenter presenter, final Activity activity) {
        super(null);
        this.owner = owner;
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        // Clearing loadedAd first makes isAdAvailable false, so the loadAd call below is not
        // skipped by its early return.
        owner.loadedAd = null;
        owner.showing = false;

        Log.d("ADOnStartManage", "onAdDismissedFullScreenContent.");
        this.presenter.getClass();
        owner.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShow(final AdError adError) {
        owner.loadedAd = null;
        owner.showing = false;

        Log.d("ADOnStartManage", "onAdFailedToShowFullScreenContent: " + adError.message);
        this.presenter.getClass();
        owner.loadAd(activity);
    }

    @Override
    public final void onAdShowed() {
        Log.d("ADOnStartManage", "onAdShowedFullScreenContent.");
    }


}
