/*
 * Resume frame for ChatFragment.processPickedFile: invokeSuspend records the result, sets the top
 * bit of label while keeping the low bits, and calls the method again with a null argument and
 * this frame.
 */
package app.chat.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatFragment presenter;

    public ChatSyncContinuation(ChatFragment presenter, ContinuationImpl completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ChatFragment.processPickedFile(presenter, null, this);
    }
}
