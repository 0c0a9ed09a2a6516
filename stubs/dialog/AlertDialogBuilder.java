// Stand-in for AppCompat's AlertDialog.Builder (served only as an AAR): builds a platform
// AlertDialog from its params.
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import d.h_2;

public final class AlertDialogBuilder {
    public final h_2 params = new h_2();
    private final Context context;
    private CharSequence title;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(params.f).setView(params.p);
        if (params.g != null) builder.setPositiveButton(params.g, params.h);
        if (params.i != null) builder.setNegativeButton(params.i, params.j);
        if (params.k != null) builder.setNeutralButton(params.k, params.l);
        return builder.create();
    }
}
