// Stand-in for AndroidX's ProcessLifecycleOwner (lifecycle-process, served only as an AAR):
// ON_START when the application's first activity starts after none were started. Annotated
// observers are called through lifecycle-common's Lifecycling.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private Application application;
    private int started, firstOfApplication;
    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return started > 0 ? State.STARTED : State.CREATED;
        }
    };

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void activityStarted(Activity activity) {
        if (activity.getApplication() != application) {
            // A new process: observers added before the last one's first start were its own
            application = activity.getApplication();
            observers.subList(0, firstOfApplication).clear();
            firstOfApplication = observers.size();
            started = 0;
        }
        if (started++ > 0) return;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            Lifecycling.lifecycleEventObserver(observer).onStateChanged(this, Lifecycle.Event.ON_START);
        }
    }

    public void activityStopped() {
        if (started > 0) started--;
    }
}
