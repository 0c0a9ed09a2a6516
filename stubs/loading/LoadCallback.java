// Stand-in for the ads SDK (not rebuilt): told when an ad has loaded or failed to.
package loading;

import ads.LoadError;

public abstract class LoadCallback {
    public abstract void onAdFailedToLoad(LoadError error);

    public abstract void onAdLoaded(Object ad);
}
