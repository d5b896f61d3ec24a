/*
 * Resume frame for ChatFragment.getFileFromUri: invokeSuspend stores the result, sets the top bit
 * of label while keeping its low state bits (label 1 becomes 0x80000001) and re-enters that method
 * with null and this frame.
 */
package app.chat.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatLabelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatFragment presenter;

    public ChatLabelContinuation(ChatFragment presenter, ContinuationImpl completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return presenter.getFileFromUri(null, this);
    }
}
