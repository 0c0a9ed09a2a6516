/*
 * Accepts an initialization-complete callback and does nothing with it.
 */
package app.syvanex;

public final class EmptyListener implements startup.InitListener {

    @Override
    public void onInitializationComplete(final startup.InitStatus initializationStatus) {
    }
}
