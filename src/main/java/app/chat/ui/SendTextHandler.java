/*
 * Sends a typed message from the chat fragment on a coroutine, choosing between two send paths.
 * invokeSuspend rethrows a failed resume result, then checks whether a form context has started or
 * the no-form flag is on while the chat's department still has form messages outstanding. If so it
 * takes the form path; otherwise it calls sendMessage with a null first argument. create copies
 * the fragment and message to each new instance.
 */
package app.chat.ui;

import app.chat4.ChatFeature;
import app.consent.ChatFormRepository;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SendTextHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatFragment presenter;
    public final String message;

    public SendTextHandler(ChatFragment presenter, String message, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SendTextHandler(presenter, message, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((SendTextHandler) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The consent/form path applies once a form has started or while form messages are still pending.
        if (LiveChatUtil.isFormContextStarted() || (ChatFormRepository.INSTANCE.isDorveNoFormEnabled(ChatFeature.Chat) && !presenter.getChatViewModel().isAllFormMessagesReceived(presenter.chat == null ? null : presenter.chat.getDeptid()))) {
            if (LiveChatUtil.requireChatGDPRConsent()) {
                // With consent required, the text is not sent here; it goes to the dialog together
                // with a ChatDialogClickListener2 built with code 4 and the same message.
                presenter.showConsentDialog(message, new ChatDialogClickListener2(presenter, message, 4));
            } else {
                presenter.sendText(message);
            }
            return Unit.INSTANCE;
        }
        // Reached only when the form condition is false; both branches return Unit.
        presenter.sendMessage(null, message);
        return Unit.INSTANCE;
    }
}
