package app.chat.messages2;

import com.zoho.livechat.android.modules.common.domain.entities.Form;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import java.io.Serializable;
import java.util.HashSet;

import continuations.ContinuationImpl;
import coroutines.Continuation;

/**
 * Holds the resume state of handleFormAndDepartmentStatusDiffersFallback on a ChatViewModel. On
 * resume it stores the value in result, sets label's sign bit and calls that method again with
 * itself.
 */
public final class FormFallbackContinuation extends ContinuationImpl {
    /**
     * Nothing in this class reads or writes these saved fields (a form message, a HashSet, a
     * Serializable and others); the fallback method fills them across suspensions.
     */
    public Object savedArgument;
    public Serializable savedSerializable;
    public Object savedValue;
    public Form.Message formMessage;
    public HashSet savedSet;
    public Object result;
    public int label;
    public ChatViewModel savedModel;
    public final ChatViewModel viewModel;

    public FormFallbackContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleFormAndDepartmentStatusDiffersFallback(null, null, this);
    }
}
