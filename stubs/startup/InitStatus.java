// Stand-in for the ads SDK (not rebuilt): the state it reports when ready.
package startup;

public final class InitStatus {
}
