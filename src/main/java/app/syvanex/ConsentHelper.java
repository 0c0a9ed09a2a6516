/*
 * Runs when the consent form is dismissed: it reads the stored consent status, then asks the
 * activity to show its HTML dialog.
 */
package app.syvanex;

public final class ConsentHelper implements consent.FormDismissedListener {
    public final ConsentLoadListener listener;

    public ConsentHelper(ConsentLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentChecked() {
        listener.activity.consentManager.storage.preferences.getInt("consent_status", 0);
        listener.activity.showHtmlDialog();
    }
}
