package app.syvanex;

public final class ConsentHelper implements consent.FormDismissedListener {
    public final ConsentLoadListener zeroValue;

    public ConsentHelper(ConsentLoadListener consentLoadListener) {
        this.zeroValue = consentLoadListener;
    }

    /**
     * This continues app start-up after the consent step by showing the HTML dialog.
     */
    @Override
    public final void onConsentChecked() {
        ConsentLoadListener listener = this.zeroValue;
        listener.activity.consentManager.storage.preferences.getInt("consent_status", 0);
        listener.activity.showHtmlDialog();
    }
}
