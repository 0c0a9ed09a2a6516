package app.syvanex;

public final class EmptyListener implements startup.InitListener {

    public EmptyListener(final int kind) {
    }

    @Override
    public void onInitializationComplete(final startup.InitStatus initializationStatus) {
    }
}
