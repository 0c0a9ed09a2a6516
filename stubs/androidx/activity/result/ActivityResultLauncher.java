// Stand-in for AndroidX's ActivityResultLauncher (served only as an AAR).
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultLauncher {
    private final Activity activity;
    private final int requestCode;

    public ActivityResultLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    // Starts the intent; its result comes back to the registered callback
    public void launch(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
