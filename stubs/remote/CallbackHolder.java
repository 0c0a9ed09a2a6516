// Stand-in for the ads SDK (not rebuilt): the ad's end of the service connection, which passes the service's events on.
package remote;

import android.os.Binder;

import callbacks.ContentCallback;

public final class CallbackHolder extends Binder {
    public ContentCallback callback;
}
