// Stand-in for the consent SDK (not rebuilt): a loaded consent form: shown once, in dialog f, over the
// activity its client knows.
package u2;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import adclient.FormClient;
import consent.FormDismissedListener;
import consent.FormWebView;

public final class j_2 {
    public final Application a;
    public final FormClient b;
    public Dialog f;
    public final FormWebView g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<FormDismissedListener> j = new AtomicReference<>();
    public final AtomicReference<Application.ActivityLifecycleCallbacks> k = new AtomicReference<>();

    public j_2(Application application, FormClient client, FormWebView webView) {
        a = application;
        b = client;
        g = webView;
    }
}
