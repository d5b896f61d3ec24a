package webview.player;

/**
 * The type that {@link Refreshable} extends. The code calls no member of it; refresh() is the one
 * member its implementers offer, through Refreshable.
 */
public interface NotificationExtras {
}
