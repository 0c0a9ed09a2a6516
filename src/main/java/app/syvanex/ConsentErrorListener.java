package app.syvanex;

import android.util.Log;

import consent.ConsentFormError;
import consent.FormErrorListener;

/** The consent error listener: a consent step that fails only leaves a log line. */
public final class ConsentErrorListener implements FormErrorListener {

    @Override
    public final void onConsentFormLoadFailure(final ConsentFormError error) {
        Log.w("Consent", error.code + ": " + error.message);
    }
}
