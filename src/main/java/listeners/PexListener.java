/*
 * Has one abstract method, so a lambda can implement it.
 */
package listeners;

/** Told of a socket connection's new status (4 is connected). */
public interface PexListener {
    void onStatusChanged(int status);
}
