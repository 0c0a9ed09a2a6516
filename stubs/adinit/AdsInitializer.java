// Stand-in for the ads SDK (not rebuilt): starts it and reports that it is ready.
package adinit;

import android.content.Context;

import startup.InitListener;
import startup.InitStatus;

public final class AdsInitializer {
    public static void initialize(Context context, InitListener listener) {
        listener.onInitializationComplete(new InitStatus());
    }
}
