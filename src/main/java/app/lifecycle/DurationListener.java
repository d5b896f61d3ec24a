/*
 * Two callbacks, for start and end, each passed one long durationInMills.
 */
package app.lifecycle;

public interface DurationListener {
    void onDurationStart(long durationInMills);
    void onDurationEnd(long durationInMills);
}
