// Stand-in for the consent SDK (not rebuilt): told that the consent information is up to date, and
// that a consent form has loaded.
package consentinfo;

import u2.j_2;

public interface ConsentInfoCallback {
    void onConsentInfoUpdateSuccess();

    void onConsentFormLoaded(j_2 consentForm);
}
