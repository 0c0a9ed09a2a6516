// Stand-in for AndroidX's ShareCompat.IntentBuilder (served only as an AAR).
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public final class ShareIntentBuilder {
    public final Object context;
    public final Object intent = new Intent(Intent.ACTION_SEND);
    public Object chooserTitle;
    public Object toAddresses, ccAddresses, bccAddresses, streams;

    public ShareIntentBuilder(Context context, int unused) {
        this.context = context;
    }

    // Adds the addresses to those the intent already carries under the key
    public void combineArrayExtra(String key, ArrayList addresses) {
        Intent share = (Intent) intent;
        String[] old = share.getStringArrayExtra(key);
        ArrayList<String> all = new ArrayList<>(old == null ? new ArrayList<>() : Arrays.asList(old));
        all.addAll(addresses);
        share.putExtra(key, all.toArray(new String[0]));
    }
}
