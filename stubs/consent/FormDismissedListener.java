// Stand-in for the consent SDK (not rebuilt): told that the user answered the form and it closed.
package consent;

public interface FormDismissedListener {
    void onConsentChecked();
}
