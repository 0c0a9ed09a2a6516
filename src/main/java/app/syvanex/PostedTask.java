package app.syvanex;

import banner.BannerView;
import com.valrolio.tokentombola.TokenSyvanex;
import consent.ConsentFormError;
import consent.FormHost;
import consent.FormLoadCallback;

/**
 * 19: loads the banner into the main screen's ad container. 14: the consent form's load
 * time-out; a form whose page has not finished loading is reported as failed.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19:
                final TokenSyvanex activity = (TokenSyvanex) target;
                final BannerView banner = new BannerView(activity);
                activity.adContainer.addView(banner);
                activity.adView = banner;
                banner.loadAd();
                break;
            default:
                final FormLoadCallback callback = ((FormHost) target).loadCallback.getAndSet(null);
                if (callback != null) {
                    callback.onFailure(new ConsentFormError("Web view timeout.", 4));
                }
        }
    }
}
