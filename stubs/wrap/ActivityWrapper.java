// Stand-in for the ads SDK (not rebuilt): the activity handed across to the ad service.
package wrap;

import android.app.Activity;
import android.os.Binder;

public final class ActivityWrapper extends Binder {
    public final Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }
}
