// Stand-in for AppCompat's AlertController.AlertParams (served only as an AAR).
package dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * AppCompat's AlertParams also holds the title, icon, items and cancel settings.
 */
public final class AlertParams {
    public CharSequence mMessage;
    public CharSequence mPositiveButtonText;
    public DialogInterface.OnClickListener mPositiveButtonListener;
    public CharSequence mNegativeButtonText;
    public DialogInterface.OnClickListener mNegativeButtonListener;
    public CharSequence mNeutralButtonText;
    public DialogInterface.OnClickListener mNeutralButtonListener;
    public View mView;
}
