// Stand-in for the consent SDK (not rebuilt): between a consent form's page and the app. A loaded page
// hands the form to the waiting callback; the page's answer stores consent as obtained (3), closes
// the form and tells its dismissed-listener.
package consent;

import android.webkit.JavascriptInterface;

public final class FormBridge {
    public final FormHost host;
    private ConsentForm form;

    FormBridge(FormHost host) {
        this.host = host;
    }

    public void onPageLoaded() {
        FormLoadCallback callback = host.loadCallback.getAndSet(null);
        if (callback == null) return; // timed out or already loaded
        form = new ConsentForm(host.component.application, host.webView.client, host.webView);
        callback.onLoaded(form);
    }

    @JavascriptInterface
    public void answer() {
        MainThread.handler.post(() -> {
            host.component.preferences.edit().putInt("consent_status", 3).apply();
            if (form.dialog != null) form.dialog.dismiss();
            form.application.unregisterActivityLifecycleCallbacks(form.activityCallbacks.getAndSet(null));
            FormDismissedListener listener = form.dismissedListener.getAndSet(null);
            if (listener != null) listener.onConsentChecked();
        });
    }
}
