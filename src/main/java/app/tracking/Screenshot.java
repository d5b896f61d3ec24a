package app.tracking;

/**
 * The state of the screen as captured for tracking (TrackingService.currentState, the content of a
 * ViewLayoutHelper.takeScreenshot frame). Callers hand it on as it is and call nothing on it.
 */
public interface Screenshot {
}
