// Stand-in for the consent SDK (not rebuilt): a loaded consent form: shown once, in its dialog, over
// the activity its client knows.
package consent;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import adclient.FormClient;

public final class ConsentForm {
    public final Application application;
    public final FormClient client;
    public Dialog dialog;
    public final FormWebView webView;
    public final AtomicBoolean shown = new AtomicBoolean();
    public final AtomicReference<FormDismissedListener> dismissedListener = new AtomicReference<>();
    public final AtomicReference<Application.ActivityLifecycleCallbacks> activityCallbacks = new AtomicReference<>();

    public ConsentForm(Application application, FormClient client, FormWebView webView) {
        this.application = application;
        this.client = client;
        this.webView = webView;
    }
}
