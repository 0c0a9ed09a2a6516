// Stand-in for AppCompat's AlertDialog.Builder (served only as an AAR): builds a platform
// AlertDialog from its params.
package dialog;

import android.app.AlertDialog;
import android.content.Context;

public final class AlertDialogBuilder {
    public final AlertParams params = new AlertParams();
    private final Context context;
    private CharSequence title;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Only the title, message, view and buttons reach the dialog; AppCompat's create also applies
     * the icon, items and cancel settings.
     */
    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(params.mMessage).setView(params.mView);
        if (params.mPositiveButtonText != null) builder.setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener);
        if (params.mNegativeButtonText != null) builder.setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener);
        if (params.mNeutralButtonText != null) builder.setNeutralButton(params.mNeutralButtonText, params.mNeutralButtonListener);
        return builder.create();
    }
}
