package app.chat.form;

import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse;
import com.zoho.livechat.android.modules.common.domain.entities.Form;

import app.keys.ChatComponentKey;

import app.status.CallMode;

import ri.ContinuationImpl;

/**
 * Saved locals of a suspended ChatService.syncForm (submitForm) call, kept so the call can go on after each suspension.
 */
public final class FormSubmitContinuation extends ContinuationImpl {

    public String token;
    public ChatComponentKey fieldModel;
    public Form form;
    public final ChatService this$0;
    public CallMode requestType;
    public Object callbackResult;
    public Object rawResult;
    public int label;
    public FormResponse formResponse;
    public ChatService sourceController;

    public FormSubmitContinuation(ChatService chatService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatService;
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        // The sign bit marks this as a resume, so syncForm (submitForm) reads its state back from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncForm(false, null, null, this);
    }
}
