package app.syvanex;

import android.view.View;

import com.valrolio.tokentombola.TokenSyvanex;

/** Wires a button of the main screen to its ButtonTouchListener branch. */
public final class ButtonBinder {

    private ButtonBinder() {
    }

    public static void bind(final TokenSyvanex activity, final int kind, final View view) {
        view.setOnTouchListener(new ButtonTouchListener(activity, kind));
    }
}
