// Stand-in for the ads SDK (not rebuilt): the banner view that the app creates.
package banner;

import android.content.Context;

public final class BannerView extends BannerViewBase {
    public BannerView(Context context) {
        super(context);
    }
}
