/*
 * Is notified of each new value or failure.
 */
package app.dispatch5;

/** Is told each new value of an observable, or the failure to read it. */
public interface DataObserver {
    void onNewData(Object value);

    void onError(Throwable error);
}
