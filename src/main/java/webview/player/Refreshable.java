/*
 * A NotificationExtras that also exposes a refresh method with no arguments.
 */
package webview.player;

public interface Refreshable extends NotificationExtras {
    public abstract void refresh();
}
