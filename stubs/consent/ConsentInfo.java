// Stand-in for the consent SDK (not rebuilt): the consent information, its storage and its updater.
package consent;

import update.InfoUpdater;

public final class ConsentInfo {
    public final ConsentComponent storage;
    public final InfoUpdater updater;

    ConsentInfo(ConsentComponent component) {
        storage = component;
        updater = new InfoUpdater(component);
    }
}
