/*
 * Acts as the touch listener for four buttons on the TokTomAbb screen and for a ListPopupWindow.
 * kind chooses the behaviour and target holds the object it acts on. For each button, a press
 * swaps in the pressed background, and a release restores it and launches something: the store
 * page for proPackageName, the URL in tubeUrl, a share chooser carrying this app's store link, or
 * an email chooser. Button branches return true and so consume every event. The remaining branch
 * only schedules or cancels the popup's resize and returns false.
 */
package app.syvanex;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.ShareIntentBuilder;

import com.valrolio.tokentombola.R;
import com.valrolio.tokentombola.TokTomAbb;

import java.util.ArrayList;

public final class TouchActionHandler implements View.OnTouchListener {

    /**
     * Values 0 to 3 select the buttons, and any other value treats target as a ListPopupWindow.
     * target must match kind, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TouchActionHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        switch (kind) {
            case 0:
                // Only down and up change anything, and moves and other actions are consumed with
                // no effect.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((TokTomAbb) target).adsLayout.setBackgroundResource(R.drawable.adsk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((TokTomAbb) target).adsLayout.setBackgroundResource(R.drawable.ads);
                    // The market scheme opens the store app. If no app handles it, the
                    // ActivityNotFoundException is caught and the store's web page for the same
                    // package id is opened instead.
                    try {
                        ((TokTomAbb) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((TokTomAbb) target).proPackageName)));
                    } catch (ActivityNotFoundException exception) {
                        ((TokTomAbb) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ((TokTomAbb) target).proPackageName)));
                    }
                }
                return true;
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((TokTomAbb) target).tubeLayout.setBackgroundResource(R.drawable.cttubek);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((TokTomAbb) target).tubeLayout.setBackgroundResource(R.drawable.cttube);
                    ((TokTomAbb) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((TokTomAbb) target).tubeUrl)));

                }
                return true;
            case 2:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((TokTomAbb) target).shareLayout.setBackgroundResource(R.drawable.ctsharek);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((TokTomAbb) target).shareLayout.setBackgroundResource(R.drawable.ctshare);
                    // The share intent is assembled by hand from the builder's fields: type
                    // text/plain, the store link to this app's own package as text, then any
                    // address and stream lists the builder holds.
                    final ShareIntentBuilder builder = new ShareIntentBuilder((TokTomAbb) target, 1);
                    final Intent shareIntent = (Intent) builder.intent;
                    shareIntent.setType("text/plain");
                    builder.chooserTitle = "Chooser title";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, (CharSequence) ("http://play.google.com/store/apps/details?id=" + ((TokTomAbb) target).getPackageName()));
                    final Context context = (Context) builder.context;
                    final ArrayList toAddresses = (ArrayList) builder.toAddresses;
                    // Each non-null address list is passed to combineArrayExtra under its extra
                    // key and then cleared from the builder.
                    if (toAddresses != null) {
                        builder.combineArrayExtra(Intent.EXTRA_EMAIL, toAddresses);
                        builder.toAddresses = null;
                    }
                    final ArrayList ccAddresses = (ArrayList) builder.ccAddresses;
                    if (ccAddresses != null) {
                        builder.combineArrayExtra(Intent.EXTRA_CC, ccAddresses);
                        builder.ccAddresses = null;
                    }
                    final ArrayList bccAddresses = (ArrayList) builder.bccAddresses;
                    if (bccAddresses != null) {
                        builder.combineArrayExtra(Intent.EXTRA_BCC, bccAddresses);
                        builder.bccAddresses = null;
                    }
                    final ArrayList streams = (ArrayList) builder.streams;
                    attachStreams:
                    {
                        // The stream count picks the action. Null or empty gives ACTION_SEND with
                        // any stream extra, clip data and read grant removed. One stream gives
                        // ACTION_SEND with a single EXTRA_STREAM. Two or more give
                        // ACTION_SEND_MULTIPLE with the whole list.
                        if (streams == null || streams.size() <= 1) {
                            shareIntent.setAction(Intent.ACTION_SEND);
                            if (streams == null || streams.isEmpty()) {
                                shareIntent.removeExtra(Intent.EXTRA_STREAM);
                                shareIntent.setClipData(null);
                                shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                break attachStreams;
                            }
                            shareIntent.putExtra(Intent.EXTRA_STREAM, (Parcelable) streams.get(0));
                        } else {
                            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
                        }
                        // Streams also go into the clip data so the receiver is granted read access
                        final CharSequence text = shareIntent.getCharSequenceExtra(Intent.EXTRA_TEXT);
                        final String htmlText = shareIntent.getStringExtra(Intent.EXTRA_HTML_TEXT);
                        // The first clip item carries the text, the HTML text and the first
                        // stream. For three streams, the loop adds items for streams 1 and 2,
                        // giving three items in all.
                        final ClipData clipData = new ClipData(null, new String[]{shareIntent.getType()},
                                new ClipData.Item(text, htmlText, null, (Uri) streams.get(0)));
                        final int size = streams.size();
                        for (int i = 1; i < size; i++) {
                            clipData.addItem(new ClipData.Item((Uri) streams.get(i)));
                        }
                        shareIntent.setClipData(clipData);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The chooser is started from the builder's context, not directly from target.
                    context.startActivity(Intent.createChooser(shareIntent, (CharSequence) builder.chooserTitle));
                }
                return true;
            case 3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((TokTomAbb) target).mailLayout.setBackgroundResource(R.drawable.ctmailk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((TokTomAbb) target).mailLayout.setBackgroundResource(R.drawable.ctmail);
                    // The extra text is empty, so the mail app opens with only the subject filled
                    // in.
                    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "postmaster@contact.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "tokentombola:");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    final Intent intent = Intent.createChooser(emailIntent, "Send email...");
                    ((TokTomAbb) target).startActivity(intent);
                }
                return true;
            default:
                // Popup touch interception: a press inside the popup delays its resize, a release cancels it
                final int action = event.getAction();
                // Coordinates are relative to the view, so the bounds test accepts 0 ≤ x < popup
                // width and 0 ≤ y < popup height; a press at x equal to the width falls outside.
                // The delayed resize runs 250 ms later unless an up event removes it first.
                final int eventX = (int) event.getX();
                final int eventY = (int) event.getY();
                if (action == MotionEvent.ACTION_DOWN && ((ListPopupWindow) target).mPopup != null && ((ListPopupWindow) target).mPopup.isShowing() && eventX >= 0 && eventX < ((ListPopupWindow) target).mPopup.getWidth() && eventY >= 0 && eventY < ((ListPopupWindow) target).mPopup.getHeight()) {
                    ((ListPopupWindow) target).mHandler.postDelayed(((ListPopupWindow) target).mResizePopupRunnable, 250L);
                } else if (action == MotionEvent.ACTION_UP) {
                    ((ListPopupWindow) target).mHandler.removeCallbacks(((ListPopupWindow) target).mResizePopupRunnable);
                }
                // Returning false leaves the event to the popup's normal handling.
                return false;
        }
    }
}
