// Stand-in for the ads SDK (not rebuilt): its settings, read from the app's "ads" preferences.
package adkit;

import android.content.Context;

import config.Settings;

public final class AdConfig {
    public static final String backgroundLoadKey = "background_load";

    public static void init(Context context) {
        Settings.instance.values.preferences = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }
}
