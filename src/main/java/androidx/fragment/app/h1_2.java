package androidx.fragment.app;

import android.view.View;

import com.valrolio.tokentombola.TokenSyvanex;

import app.syvanex.ButtonTouchListener;

/** Wires a button of the main screen to its ButtonTouchListener branch. */
public final class h1_2 {

    private h1_2() {
    }

    public static void g(final TokenSyvanex activity, final int kind, final View view) {
        view.setOnTouchListener(new ButtonTouchListener(activity, kind));
    }
}
