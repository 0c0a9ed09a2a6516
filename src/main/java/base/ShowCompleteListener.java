package base;

import app.syvanex.InterstitialAdManager;
import callbacks.AdPresenter;

/** Told when an app-open ad has finished showing; the user simply goes back to the app. */
public final class ShowCompleteListener implements AdPresenter {
    public final InterstitialAdManager manager;

    public ShowCompleteListener(final InterstitialAdManager manager) {
        this.manager = manager;
    }
}
