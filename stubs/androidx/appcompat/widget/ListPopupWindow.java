// Stand-in for AppCompat's ListPopupWindow (served only as an AAR): the fields its touch
// interceptor reads.
package androidx.appcompat.widget;

import android.os.Handler;
import android.widget.PopupWindow;

public final class ListPopupWindow {
    public PopupWindow mPopup;
    public Handler mHandler;
    public Runnable mResizePopupRunnable;
}
