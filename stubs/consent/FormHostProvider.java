// Stand-in for the consent SDK (not rebuilt): makes the host of a consent form.
package consent;

public final class FormHostProvider {
    private final ConsentComponent component;
    private final FormConfig config;

    public FormHostProvider(ConsentComponent component, FormConfig config) {
        this.component = component;
        this.config = config;
    }

    public FormHost get() {
        return new FormHost(component, config);
    }
}
