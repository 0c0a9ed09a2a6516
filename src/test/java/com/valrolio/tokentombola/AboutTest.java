/*
 * Drives the about screen. The main screen's about button opens it for a result with request code
 * 0, and it shows its version text. Each of its four buttons starts an activity whose intent is
 * read back from the shadow activity. The store button is pressed twice: first with a market
 * intent, then, with activity checks on and only a web address resolvable, to reach the web
 * fallback.
 */
package com.valrolio.tokentombola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AboutTest extends Screens {

    @Test
    public void aboutScreenShowsVersionAndOpensItsLinks() {
        start();
        press(main.aboutLayout, R.drawable.abb, R.drawable.abbk);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, opened.requestCode);
        // The about screen is built from the exact intent the main screen started, so it sees what
        // that intent carries.
        TokTomAbb about = Robolectric.buildActivity(TokTomAbb.class, opened.intent).setup().get();
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.txtvers)).getText().toString());

        press(about.adsLayout, R.drawable.ads, R.drawable.adsk);
        assertEquals("market://details?id=com.example.tokentombolapro", shadowOf(about).getNextStartedActivity().getDataString());

        // With no store app, the store's web page opens
        shadowOf(about.getApplication()).checkActivities(true);
        // Only this web address has a resolving activity, so with checks on the market intent
        // cannot start and the fallback is what gets recorded.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tokentombolapro"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(web, browser);
        press(about.adsLayout);
        assertEquals(web.getData(), shadowOf(about).getNextStartedActivity().getData());
        // Checks are turned off again so the later buttons need no registered resolver.
        shadowOf(about.getApplication()).checkActivities(false);

        press(about.tubeLayout, R.drawable.cttube, R.drawable.cttubek);
        Intent tube = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tube.getAction());
        assertEquals(about.getString(R.string.strtub), tube.getDataString());

        press(about.shareLayout, R.drawable.ctshare, R.drawable.ctsharek);
        // The share button starts a chooser, and the ACTION_SEND intent with the link travels
        // inside it as EXTRA_INTENT.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.valrolio.tokentombola", share.getStringExtra(Intent.EXTRA_TEXT));

        press(about.mailLayout, R.drawable.ctmail, R.drawable.ctmailk);
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the scheme is pinned, so the address itself may change without breaking the test.
        assertTrue(mail.getDataString().startsWith("mailto:"));
        assertEquals("tokentombola:", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
