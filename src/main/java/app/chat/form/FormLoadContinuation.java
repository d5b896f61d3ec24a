package app.chat.form;

import java.util.List;

import ri.ContinuationImpl;

/**
 * Saved state for a suspended syncFeatures call.
 */
public final class FormLoadContinuation extends ContinuationImpl {
    public final ChatService this$0;
    public List items;
    public int label;
    public Object result;
    public ChatService sourceController;

    public FormLoadContinuation(ChatService chatService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatService;
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume, so syncFeatures keeps using this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncFeatures(null, this);
    }
}
