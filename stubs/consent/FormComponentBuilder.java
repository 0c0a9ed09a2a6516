// Stand-in for the consent SDK (not rebuilt): the builder of a consent form.
package consent;

public final class FormComponentBuilder {
    public final ConsentComponent component;
    public FormConfig config;

    public FormComponentBuilder(ConsentComponent component) {
        this.component = component;
    }
}
