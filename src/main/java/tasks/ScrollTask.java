/*
 * Scrolls only for kind 1 with wasAtTop. The flag is captured before the refresh and acted on when
 * the task runs, and the list then jumps to position 0.
 */
package tasks;

import app.chat.ui3.ChatFragment;

/** After a refresh of the form's entry list: a list that was at its top is kept at its top. */
public final class ScrollTask implements Runnable {
    private final ChatFragment target;
    private final boolean wasAtTop;
    private final int kind;

    public ScrollTask(ChatFragment target, boolean wasAtTop, int kind) {
        this.target = target;
        this.wasAtTop = wasAtTop;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (wasAtTop && kind == 1) {
            target.recyclerView.scrollToPosition(0);
        }
    }
}
