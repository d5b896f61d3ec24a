/*
 * Carries no data; listeners read the refreshed title bar themselves.
 */
package us.zoom.proguard;

/** Told when a message's title bar has taken new data. */
public interface OnMsgInfoViewUpdatedListener {
    void onMsgInfoViewUpdated();
}
