// Stand-in for the ads SDK (not rebuilt): logs a failed call to it.
package remote;

import android.os.RemoteException;
import android.util.Log;

public final class RemoteErrors {
    public static void log(RemoteException e) {
        Log.w("Ads", "Remote call failed", e);
    }
}
