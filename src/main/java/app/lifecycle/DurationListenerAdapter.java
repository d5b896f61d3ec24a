package app.lifecycle;

/**
 * Gives an empty start callback so subclasses only implement the end.
 */
public abstract class DurationListenerAdapter implements DurationListener {
    @Override
    public void onDurationStart(long durationInMills) {}
}
