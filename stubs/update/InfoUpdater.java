// Stand-in for the consent SDK (not rebuilt): runs consent updates on the main thread.
package update;

import java.util.concurrent.Executor;

import consent.ConsentComponent;
import consent.MainThread;

public final class InfoUpdater {
    public final ConsentComponent component;
    public final Object executor = (Executor) MainThread.handler::post;

    public InfoUpdater(ConsentComponent component) {
        this.component = component;
    }
}
