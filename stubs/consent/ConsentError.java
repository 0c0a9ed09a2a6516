// Stand-in for the consent SDK (not rebuilt): an error of the consent information.
package consent;

public final class ConsentError extends ConsentFormError {
    public ConsentError(String message, int code) {
        super(message, code);
    }
}
