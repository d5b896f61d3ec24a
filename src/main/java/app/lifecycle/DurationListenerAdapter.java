package app.lifecycle;

/**
 * Gives empty start and end callbacks so subclasses implement only the ones they need.
 */
public abstract class DurationListenerAdapter implements DurationListener {
    @Override
    public void onDurationStart(long durationInMills) {}

    @Override
    public void onDurationEnd(long durationInMills) {}
}
