// Stand-in for the consent SDK (not rebuilt): waits for a consent form to load.
package consent;

import consentinfo.ConsentInfoCallback;

public final class FormLoadCallback {
    private final ConsentInfoCallback listener;
    private final FormErrorListener errorListener;

    public FormLoadCallback(ConsentInfoCallback listener, FormErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void onLoaded(ConsentForm form) {
        listener.onConsentFormLoaded(form);
    }

    public void onFailure(ConsentFormError error) {
        errorListener.onConsentFormLoadFailure(error);
    }
}
