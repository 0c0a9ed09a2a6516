// Stand-in for the consent SDK (not rebuilt): told that the consent information is up to date, and
// that a consent form has loaded.
package consentinfo;

import consent.ConsentForm;

public interface ConsentInfoCallback {
    void onConsentInfoUpdateSuccess();

    void onConsentFormLoaded(ConsentForm consentForm);
}
