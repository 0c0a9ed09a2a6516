// Stand-in for the consent SDK (not rebuilt): makes a form's client.
package consent;

import adclient.FormClient;

public final class ClientProvider {
    public FormClient get() {
        return new FormClient();
    }
}
