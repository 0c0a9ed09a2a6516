// Stand-in for the ads SDK (not rebuilt): the banner's controls; destroy removes the ad from its view.
package adclient;

import android.os.RemoteException;

import banner.BannerViewBase;

public final class AdControl {
    private final BannerViewBase view;
    public boolean paused;

    public AdControl(BannerViewBase view) {
        this.view = view;
    }

    public void resume() throws RemoteException {
        paused = false;
    }

    public void pause() throws RemoteException {
        paused = true;
    }

    public void destroy() throws RemoteException {
        view.removeAllViews();
        view.client.control = null;
    }
}
