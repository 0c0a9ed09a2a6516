// Stand-in for the consent SDK (not rebuilt): the web view of a consent form; its page reaches the
// bridge as "consent".
package consent;

import android.os.Handler;
import android.webkit.WebView;

import adclient.FormClient;

public final class FormWebView extends WebView {
    public final FormBridge bridge;
    public final FormClient client;

    public FormWebView(FormBridge bridge, Handler handler, FormClient client) {
        super(bridge.host.component.application);
        this.bridge = bridge;
        this.client = client;
        addJavascriptInterface(bridge, "consent");
    }

    // Tells the page an event
    public void sendEvent(String event, String detail) {
        evaluateJavascript("window.dispatchEvent(new CustomEvent('" + event + "', {detail: '" + detail + "'}))", null);
    }
}
