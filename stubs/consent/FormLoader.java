// Stand-in for the consent SDK (not rebuilt): the form config exists while consent is required (2):
// a plain local page with one answer.
package consent;

import java.util.function.Supplier;

public final class FormLoader {
    private static final String PAGE = "<html><body><p>This app shows ads. Its ad partners may use data about this device"
            + " to choose them.</p><button onclick=\"consent.answer()\">Agree</button></body></html>";
    public final Supplier<FormConfig> formConfig;
    public final Supplier<FormComponentBuilder> builderProvider;

    FormLoader(ConsentComponent component) {
        formConfig = () -> component.preferences.getInt("consent_status", 0) == 2 ? new FormConfig("about:blank", PAGE) : null;
        builderProvider = () -> new FormComponentBuilder(component);
    }
}
