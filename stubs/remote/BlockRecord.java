// Stand-in for the ads SDK (not rebuilt): the connection to the service that shows an ad. Transaction 4 (show), given the activity and
// the callback holder, tells the holder that the ad showed and then that it was dismissed, or that
// it failed to show when there is no activity.
package remote;

import android.os.Parcel;
import android.os.RemoteException;

import ads.AdError;
import wrap.ActivityWrapper;

public final class BlockRecord {
    public Parcel obtainParcel() {
        return Parcel.obtain();
    }

    public void transact(Parcel data, int code) throws RemoteException {
        try {
            if (code != 4) throw new RemoteException("Unknown transaction " + code);
            data.setDataPosition(0);
            ActivityWrapper wrapper = (ActivityWrapper) data.readStrongBinder();
            CallbackHolder holder = (CallbackHolder) data.readStrongBinder();
            if (wrapper.activity == null) {
                holder.callback.onAdFailedToShow(new AdError("No activity to show the ad in."));
                return;
            }
            holder.callback.onAdShowed();
            holder.callback.onAdDismissed();
        } finally {
            data.recycle();
        }
    }
}
