// Stand-in for the ads SDK (not rebuilt): told when a full-screen ad has finished showing.
package callbacks;

public interface AdPresenter {
}
