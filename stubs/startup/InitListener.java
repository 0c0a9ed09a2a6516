// Stand-in for the ads SDK (not rebuilt): told when it is ready.
package startup;

public interface InitListener {
    void onInitializationComplete(InitStatus status);
}
