// Stand-in for the consent SDK (not rebuilt): the part that gives a consent form its host.
package androidx.appcompat.widget;

import consent.ConsentComponent;
import consent.FormConfig;
import consent.FormHostProvider;

public final class q3_2 {
    public final Object e;

    public q3_2(ConsentComponent component, FormConfig config) {
        e = new FormHostProvider(component, config);
    }
}
