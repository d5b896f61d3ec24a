/*
 * A MessageCancellation built with the text "Anchored drag finished" and a zero second argument.
 */
package app.compose;

public final class AnchoredDragFinished extends cancellation.MessageCancellation {
    public AnchoredDragFinished() {
        super("Anchored drag finished", 0);
    }
}
