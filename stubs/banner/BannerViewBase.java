// Stand-in for the ads SDK (not rebuilt): a banner view; a loaded banner is a plain view marked "Ad".
package banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import adclient.AdControl;
import adclient.AdViewClient;

public class BannerViewBase extends FrameLayout {
    public final AdViewClient client = new AdViewClient();

    public BannerViewBase(Context context) {
        super(context);
    }

    public void loadAd() {
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        client.control = new AdControl(this);
    }
}
