// Stand-in for AppCompat's AlertController.AlertParams (served only as an AAR).
package d;

import android.content.DialogInterface;
import android.view.View;

public final class h_2 {
    public CharSequence f; // message
    public CharSequence g; // positive button
    public DialogInterface.OnClickListener h;
    public CharSequence i; // negative button
    public DialogInterface.OnClickListener j;
    public CharSequence k; // neutral button
    public DialogInterface.OnClickListener l;
    public View p; // custom view
}
