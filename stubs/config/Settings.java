// Stand-in for the ads SDK (not rebuilt): the settings store that AdConfig.init fills.
package config;

import android.content.SharedPreferences;

public final class Settings {
    public static final Settings instance = new Settings();
    public final Values values = new Values();

    public static final class Values {
        public SharedPreferences preferences;

        public Object read(String key) {
            return preferences != null && preferences.getBoolean(key, false);
        }
    }
}
