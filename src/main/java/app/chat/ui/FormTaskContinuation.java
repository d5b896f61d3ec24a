/*
 * Resume frame for ChatFragment.copyUriToFile: it stores the result, sets the top bit of label and
 * calls the method again with this frame.
 */
package app.chat.ui;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FormTaskContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatFragment presenter;

    public FormTaskContinuation(ChatFragment presenter, ContinuationImpl completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object savedFile = presenter.copyUriToFile(null, null, null, this);
        // If the call suspended again, the marker is passed up unchanged; otherwise the value goes
        // through ChatFragment.boxResult before it is returned.
        if (savedFile == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return savedFile;
        }
        return ChatFragment.boxResult(savedFile);
    }
}
