/*
 * ActionListener that, on a message request, reads the view model's FormState and, when it carries
 * a token, hands a new PendingConsentChat for that model and token to F_2.G.
 */
package app.messagecenter;

import Uj.F_2;

import androidx.lifecycle.f0_2;

import app.flow.ActionListener;
import app.flow.FormState;

import com.urbanairship.messagecenter.ui.view.MessageViewModel;

public final class MessageRefreshListener implements ActionListener {

    public final MessageViewModel viewModel;

    public MessageRefreshListener(MessageViewModel messageViewModel) {
        this.viewModel = messageViewModel;
    }

    @Override // app.flow.ActionListener
    public final void onMessageRequested() {
        MessageViewModel messageViewModel = this.viewModel;
        FormState formstate = messageViewModel.F1();
        // A null state or a null token means nothing is passed on.
        if (formstate != null && formstate.token != null) {
            F_2.G(f0_2.m(messageViewModel), null, null, new PendingConsentChat(messageViewModel, formstate.token, null), 3);
        }
    }
}
