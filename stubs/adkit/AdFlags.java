// Stand-in for the ads SDK (not rebuilt): whether background loading may be used at all.
package adkit;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdFlags {
    public static final AtomicBoolean backgroundLoad = new AtomicBoolean(true);
}
