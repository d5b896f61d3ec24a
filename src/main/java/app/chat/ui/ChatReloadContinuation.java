/*
 * Resume frame for ChatFragment.resetEditorState: invokeSuspend records the result, sets the top
 * bit of label while keeping the state number in the low bits, and calls the method again with
 * this frame; presenter2 is never assigned in this class.
 */
package app.chat.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatReloadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ChatFragment presenter2;
    public final ChatFragment presenter;

    public ChatReloadContinuation(ChatFragment presenter, ContinuationImpl completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ChatFragment.resetEditorState(presenter, null, this);
    }
}
