// Stand-in for the consent SDK (not rebuilt): the part that gives a consent form its host.
package consent;

public final class FormComponent {
    public final FormHostProvider hostProvider;

    public FormComponent(ConsentComponent component, FormConfig config) {
        hostProvider = new FormHostProvider(component, config);
    }
}
