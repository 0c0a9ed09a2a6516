// Stand-in for the consent SDK (not rebuilt): one per application; it keeps "consent_status" in its
// preferences (2 required, 3 obtained) and provides the consent information and form loader.
package consent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.Supplier;

public final class ConsentComponent {
    private static ConsentComponent instance;
    public final Application application;
    public final SharedPreferences preferences;
    public final Supplier<ConsentInfo> consentInfoProvider;
    public final Supplier<FormLoader> formLoaderProvider;

    private ConsentComponent(Application application) {
        this.application = application;
        preferences = application.getSharedPreferences("consent", Context.MODE_PRIVATE);
        ConsentInfo info = new ConsentInfo(this);
        consentInfoProvider = () -> info;
        formLoaderProvider = () -> new FormLoader(this);
    }

    public static synchronized ConsentComponent get(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) instance = new ConsentComponent(application);
        return instance;
    }
}
