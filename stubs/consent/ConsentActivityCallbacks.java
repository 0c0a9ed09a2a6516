// Stand-in for the consent SDK (not rebuilt): closes a shown consent form when its activity is destroyed.
package consent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import u2.j_2;

public final class ConsentActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private final j_2 form;
    private final Activity activity;

    public ConsentActivityCallbacks(j_2 form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed != activity) return;
        if (form.f != null) form.f.dismiss();
        form.a.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {}

    @Override
    public void onActivityStarted(Activity a) {}

    @Override
    public void onActivityResumed(Activity a) {}

    @Override
    public void onActivityPaused(Activity a) {}

    @Override
    public void onActivityStopped(Activity a) {}

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {}
}
