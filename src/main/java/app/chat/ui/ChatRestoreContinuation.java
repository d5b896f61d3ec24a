/*
 * Resume frame for ChatFragment.initiateTrigger, with owner and savedState as public fields this
 * class never assigns. invokeSuspend stores the result, sets the top bit of label while keeping
 * its low state bits, and re-enters the method with only the fragment and this frame.
 */
package app.chat.ui;

import android.os.Bundle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatRestoreContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ChatFragment owner;
    public Bundle savedState;
    public final ChatFragment presenter;

    public ChatRestoreContinuation(ChatFragment presenter, ContinuationImpl completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ChatFragment.initiateTrigger(presenter, this);
    }
}
