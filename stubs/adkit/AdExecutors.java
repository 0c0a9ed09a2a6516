// Stand-in for the ads SDK (not rebuilt): the thread that background loads run on.
package adkit;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
}
