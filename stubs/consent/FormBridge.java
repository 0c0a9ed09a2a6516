// Stand-in for the consent SDK (not rebuilt): between a consent form's page and the app. A loaded page
// hands the form to the waiting callback; the page's answer stores consent as obtained (3), closes
// the form and tells its dismissed-listener.
package consent;

import android.webkit.JavascriptInterface;

import u2.j_2;

public final class FormBridge {
    public final FormHost host;
    private j_2 form;

    FormBridge(FormHost host) {
        this.host = host;
    }

    public void onPageLoaded() {
        FormLoadCallback callback = host.loadCallback.getAndSet(null);
        if (callback == null) return; // timed out or already loaded
        form = new j_2(host.component.application, host.webView.client, host.webView);
        callback.onLoaded(form);
    }

    @JavascriptInterface
    public void answer() {
        MainThread.handler.post(() -> {
            host.component.preferences.edit().putInt("consent_status", 3).apply();
            if (form.f != null) form.f.dismiss();
            form.a.unregisterActivityLifecycleCallbacks(form.k.getAndSet(null));
            FormDismissedListener listener = form.j.getAndSet(null);
            if (listener != null) listener.onConsentChecked();
        });
    }
}
