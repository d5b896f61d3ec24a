/*
 * Frame that keeps the item, value and result of a suspended MessageViewModel.a call across its
 * suspensions.
 */
package app.messagecenter;

import com.urbanairship.messagecenter.ui.view.MessageViewModel;

import ri.ContinuationImpl;

public final class MessageViewModelContinuation extends ContinuationImpl {
    public Object item;
    public final MessageViewModel this$0;
    public Object value;
    public int label;
    public Object result;

    public MessageViewModelContinuation(MessageViewModel messageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = messageViewModel;
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before null and this frame are passed back to
        // MessageViewModel.a.
        this.label |= Integer.MIN_VALUE;
        return MessageViewModel.a(this.this$0, null, this);
    }
}
