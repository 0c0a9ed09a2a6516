/*
 * Handles the buttons of the block chain dialog that ButtonTouchListener builds: mode 0 shows the
 * given message in an Integrity Check dialog, and any other mode shares the given text through the
 * system share chooser. The payload's type must match the mode, a String for 0 and a StringBuilder
 * otherwise, or the cast throws.
 */
package app.syvanex;

import android.content.DialogInterface;
import android.content.Intent;

import dialog.AlertDialogBuilder;
import dialog.AlertParams;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Kind 16 passes 0 for its Check button and 1 for its Share button.
     */
    public final int mode;
    public final ButtonTouchListener listener;
    public final Object payload;

    public DialogClickListener(ButtonTouchListener listener, Object payload, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                String message = (String) payload;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(listener.activity);
                alertDialogBuilder.setTitle("Integrity Check");
                AlertParams params = alertDialogBuilder.params;
                params.mMessage = message;
                params.mPositiveButtonText = "OK";
                params.mPositiveButtonListener = null;
                alertDialogBuilder.create().show();
                return;
            default:
                StringBuilder stringBuilder = (StringBuilder) payload;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The builder is turned into a string only when Share is clicked.
                intent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
                listener.activity.startActivity(Intent.createChooser(intent, "Share Blockchain Data"));
                return;
        }
    }
}
