/*
 * Each test builds the activity through a controller and idles the main looper after every action,
 * so posted work such as list updates, toasts and dialogs has run before any assertion. Presses
 * are real ACTION_DOWN and ACTION_UP touch events sent to the view, not clicks, and the
 * two-picture press also checks the background each event sets. The dialog helpers act on the
 * latest alert dialog. Each call to start replaces controller and main, so a restart is destroy
 * through the controller and then start.
 */
package com.valrolio.tokentombola;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Starts the main screen and drives it the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    ActivityController<TokenSyvanex> controller;
    TokenSyvanex main;

    TokenSyvanex start() {
        // setup runs create, start, post-create and resume. The idle then runs work posted during
        // startup, such as the banner load.
        controller = Robolectric.buildActivity(TokenSyvanex.class).setup();
        ShadowLooper.idleMainLooper();
        return main = controller.get();
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // One pointer at (1, 1) inside the view, with down time and event time both set to now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    // ACTION_DOWN shows the pressed picture, ACTION_UP the normal one again
    static void press(View view, int normal, int pressed) {
        touch(view, MotionEvent.ACTION_DOWN);
        // The background's source resource id shows which picture is currently set.
        assertEquals(pressed, shadowOf(view.getBackground()).getCreatedFromResId());
        touch(view, MotionEvent.ACTION_UP);
        assertEquals(normal, shadowOf(view.getBackground()).getCreatedFromResId());
    }

    static void press(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    // The rows the list shows on screen
    static List<String> shown(ListView list) {
        List<String> items = new ArrayList<>();
        // Reads only the rows currently attached to the list, so a list longer than the screen
        // would report fewer.
        for (int i = 0; i < list.getChildCount(); i++) items.add(((TextView) list.getChildAt(i)).getText().toString());
        return items;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(int button) {
        // The button's click is handled on the main looper, so the looper is idled before anything
        // the click shows is read.
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    void addParticipants(String... names) {
        press(main.addLayout);
        press(main.addPressLayout);
        // Names are joined with newlines and pasted into the list input, the same path a user's
        // paste takes.
        main.participantListInput.setText(String.join("\n", names));
        press(main.addListLayout);
    }

    void draw(int count) {
        // The count is typed as text, so the screen parses it exactly as it would user input.
        main.winnerCountInput.setText(String.valueOf(count));
        press(main.generateLayout);
    }
}
