// Stand-in for the consent SDK (not rebuilt): an error of the consent form; build() logs it.
package consent;

import android.util.Log;

public class ConsentFormError {
    public final String message;
    public final int code;

    public ConsentFormError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public ConsentFormError build() {
        Log.w("Consent", code + ": " + message);
        return this;
    }
}
