// Stand-in for the consent SDK (not rebuilt): the builder of a consent form.
package androidx.appcompat.widget;

import consent.ConsentComponent;
import consent.FormConfig;

public final class b0_2 {
    public final Object d;
    public FormConfig e;

    public b0_2(ConsentComponent component) {
        d = component;
    }
}
