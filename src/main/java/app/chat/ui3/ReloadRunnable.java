/*
 * Runnable that calls `reload` on a chat fragment. Both variants do the same thing.
 */
package app.chat.ui3;

import app.chat.ui.ChatFragment;

public final class ReloadRunnable implements Runnable {
    public final int variant;
    public final ChatFragment fragment;

    public ReloadRunnable(ChatFragment chatFragment, int i) {
        this.variant = i;
        this.fragment = chatFragment;
    }

    @Override
    public final void run() {
        // Either variant reaches `reload`, so `variant` changes nothing in behaviour.
        switch (this.variant) {
            case 0:
                this.fragment.reload();
                return;
            default:
                this.fragment.reload();
                return;
        }
    }
}
