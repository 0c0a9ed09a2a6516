// Stand-in for the ads SDK (not rebuilt): an ad load run off the main thread.
package tasks;

import android.content.Context;

import adkit.AdLoader;
import ads.AdRequest;
import loading.LoadCallback;

public final class LoadTask implements Runnable {
    private final Context context;
    private final AdRequest request;
    private final LoadCallback callback;

    public LoadTask(Context context, AdRequest request, LoadCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new AdLoader(context, null, request.params, 1, callback).load();
    }
}
