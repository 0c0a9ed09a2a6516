// Stand-in for AndroidX's ComponentActivity (served only as an AAR): the activity base of both
// screens, with result launchers and the process lifecycle's activity count.
package base;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import contract.ResultContract;

public class BaseActivity extends Activity {
    // Launcher n starts its intents with request code n; code 0 stays the activity's own.
    private final List<ActivityResultCallback> callbacks = new ArrayList<>();

    public final ActivityResultLauncher registerForResult(ActivityResultCallback callback, ResultContract contract) {
        callbacks.add(callback);
        return new ActivityResultLauncher(this, callbacks.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode > 0 && requestCode <= callbacks.size()) {
            callbacks.get(requestCode - 1).onActivityResult(new ActivityResult(resultCode, data));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ProcessLifecycleOwner.get().activityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProcessLifecycleOwner.get().activityStopped();
    }
}
