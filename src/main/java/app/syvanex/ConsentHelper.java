package app.syvanex;

public final class ConsentHelper {
    public final ConsentLoadListener zeroValue;

    public ConsentHelper(ConsentLoadListener consentLoadListener) {
        this.zeroValue = consentLoadListener;
    }

    /**
     * This continues app start-up after the consent step by showing the HTML dialog.
     */
    public final void onConsentChecked() {
        ConsentLoadListener listener = this.zeroValue;
        listener.activity.formSource.storage.preferences.getInt("consent_status", 0);
        listener.activity.showHtmlDialog();
    }
}
