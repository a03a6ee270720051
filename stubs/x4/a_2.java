package x4;

/**
 * Stand-in for Play Core's InstallStateUpdatedListener.
 */
public interface a_2 {
    void a(Object state);
}
