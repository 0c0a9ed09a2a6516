// Stand-in for the consent SDK (not rebuilt): the host of one consent form: its page, its web view
// and the callback waiting for the page to load.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class FormHost {
    public final ConsentComponent component;
    public final FormConfig config;
    public final Object dependencies;
    public FormWebView webView;
    public final AtomicReference<FormLoadCallback> loadCallback = new AtomicReference<>();

    FormHost(ConsentComponent component, FormConfig config) {
        this.component = component;
        this.config = config;
        dependencies = new FormDependencies(this);
    }
}
