// Stand-in for the consent SDK (not rebuilt): what a consent form's web view is built from.
package consent;

import java.util.function.Supplier;

public final class FormDependencies {
    public final Supplier<FormBridge> bridgeProvider;
    public final Object clientProvider = new ClientProvider();

    FormDependencies(FormHost host) {
        bridgeProvider = () -> new FormBridge(host);
    }
}
