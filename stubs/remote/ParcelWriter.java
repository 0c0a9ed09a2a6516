// Stand-in for the ads SDK (not rebuilt): writes a binder into a call's parcel.
package remote;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelWriter {
    public static void writeInterface(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
