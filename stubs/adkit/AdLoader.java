// Stand-in for the ads SDK (not rebuilt): loads one ad; the answer, a plain stand-in ad, comes on the main thread.
package adkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import loading.LoadCallback;

public final class AdLoader {
    private final LoadCallback callback;

    public AdLoader(Context context, String adUnitId, Object params, int format, LoadCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new FullScreenAd()));
    }
}
