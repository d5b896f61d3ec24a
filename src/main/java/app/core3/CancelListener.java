/*
 * Reacts to a CancellationSignal in one of two ways, chosen by kind. Kind 0 treats the target as a
 * TextFieldController, which may be null, and resets its layout holder's selection and composition
 * to TextUnitUtils.ZERO; any other kind cancels the target as a CoroutineJob.
 */
package app.core3;

import app.dispatch3.TextLayoutHolder;

import app.coroutines.CoroutineJob;

import android.os.CancellationSignal;

import app.player3.TextFieldController;

import app.text.TextUnitUtils;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                TextFieldController textFieldController = (TextFieldController) this.target;
                if (textFieldController != null) {
                    TextLayoutHolder textLayoutHolder = textFieldController.layoutHolder;
                    if (textLayoutHolder != null) {
                        textLayoutHolder.updateSelection(TextUnitUtils.ZERO);
                    }
                    // The holder field is read again instead of reusing the first read, so each of
                    // the two updates does its own null check.
                    TextLayoutHolder textLayoutHolder2 = textFieldController.layoutHolder;
                    if (textLayoutHolder2 != null) {
                        textLayoutHolder2.updateComposition(TextUnitUtils.ZERO);
                        break;
                    }
                }
                break;
            default:
                ((CoroutineJob) this.target).cancel(null);
                break;
        }
    }
}
