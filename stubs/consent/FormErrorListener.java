// Stand-in for the consent SDK (not rebuilt): told that a consent step failed.
package consent;

public interface FormErrorListener {
    void onConsentFormLoadFailure(ConsentFormError error);
}
