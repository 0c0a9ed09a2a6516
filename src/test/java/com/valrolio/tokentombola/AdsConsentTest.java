/*
 * Checks ads and consent on the main screen. It covers the banner placed in its container and
 * following the activity lifecycle, and the app-open ad shown when the app returns and then
 * reloaded. It also covers the consent form shown in a dialog, answered once, and timed out when
 * its page never loads. The consent tests reach the form through the time-out PostedTask still
 * waiting on the main looper's queue, whose target is the form host.
 */
package com.valrolio.tokentombola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import adclient.AdControl;
import adkit.FullScreenAd;
import app.syvanex.FullScreenCallback;
import app.syvanex.InterstitialAdManager;
import app.syvanex.PostedTask;
import consent.FormBridge;
import consent.FormHost;

public class AdsConsentTest extends Screens {

    @Test
    public void bannerLoadsIntoItsContainerAndFollowsTheScreen() {
        start();
        assertSame(main.adView, main.adContainer.getChildAt(0));
        assertEquals("Ad", ((TextView) main.adView.getChildAt(0)).getText().toString());
        AdControl control = main.adView.client.control;
        controller.pause();
        assertTrue(control.paused);
        controller.resume();
        assertFalse(control.paused);
        // Destroying the screen drops the banner's control and empties the banner view.
        controller.pause().stop().destroy();
        assertNull(main.adView.client.control);
        assertEquals(0, main.adView.getChildCount());
    }

    @Test
    public void appOpenAdLoadsThenShowsEachTimeTheAppReturns() {
        start();
        InterstitialAdManager manager = ((TokTomCle) main.getApplication()).appOpenAdManager;
        FullScreenAd first = manager.loadedAd;
        assertNotNull(first);

        controller.pause().stop();
        // Stopping and then restarting the screen stands for the app coming back. The held ad gets
        // the full-screen callback and is taken out of the manager.
        controller.restart().resume();
        assertTrue(first.callbackHolder.callback instanceof FullScreenCallback);
        assertFalse(manager.showing);
        assertNull(manager.loadedAd);
        // The reload is posted, so a new ad is present only after the main looper runs.
        ShadowLooper.idleMainLooper();
        assertNotNull(manager.loadedAd);
        assertNotSame(first, manager.loadedAd);
    }

    // The form whose page is loading, found through its pending time-out
    private static FormHost loadingForm() {
        // Walks the queue's message chain through its private mMessages and next fields, since the
        // time-out is posted but not yet due. It returns null when no PostedTask is queued.
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() instanceof PostedTask) return (FormHost) ((PostedTask) m.getCallback()).target;
        }
        return null;
    }

    @Test
    public void consentFormIsShownOnceAndTheAnswerIsKept() {
        start();
        SharedPreferences consent = main.consentManager.storage.preferences;
        assertEquals(2, consent.getInt("consent_status", 0));
        FormHost form = loadingForm();
        // Finishing the page load is what shows the dialog, with the form's web view as its
        // content.
        shadowOf(form.webView).getWebViewClient().onPageFinished(form.webView, form.config.baseUrl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(form.webView, ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));

        // The page's answer
        ((FormBridge) shadowOf(form.webView).getJavascriptInterface("consent")).answer();
        // The answer is handled on the main looper, so the looper is idled before the stored
        // status and the dialog are read.
        ShadowLooper.idleMainLooper();
        assertEquals(3, consent.getInt("consent_status", 0));
        assertFalse(dialog.isShowing());

        controller.pause().stop().destroy();
        // With the answer stored, a second start shows no new dialog and the shown count stays at
        // one.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void consentFormThatNeverLoadsTimesOut() {
        start();
        FormHost form = loadingForm();
        // Ten seconds of looper time runs the delayed PostedTask, which fails the load with code
        // 4. The failure is logged under the Consent tag as code, colon and message.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("4: Web view timeout.", ShadowLog.getLogsForTag("Consent").get(0).msg);
        // The time-out already took the load callback with getAndSet(null), and a late page finish
        // shows no dialog.
        shadowOf(form.webView).getWebViewClient().onPageFinished(form.webView, form.config.baseUrl);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
