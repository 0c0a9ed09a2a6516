// Stand-in for the consent SDK (not rebuilt): one consent information update. With no status
// stored, consent is required (2); then the listener is told that the information is up to date.
package tasks;

import android.app.Activity;
import android.content.SharedPreferences;

import consent.FormErrorListener;
import consentinfo.ConsentInfoCallback;
import requestparams.ConsentParams;
import update.InfoUpdater;

public final class ConsentUpdateTask implements Runnable {
    private final InfoUpdater updater;
    private final ConsentInfoCallback listener;

    public ConsentUpdateTask(InfoUpdater updater, Activity activity, ConsentParams params, ConsentInfoCallback listener, FormErrorListener errorListener) {
        this.updater = updater;
        this.listener = listener;
    }

    @Override
    public void run() {
        SharedPreferences preferences = updater.component.preferences;
        if (!preferences.contains("consent_status")) preferences.edit().putInt("consent_status", 2).apply();
        listener.onConsentInfoUpdateSuccess();
    }
}
