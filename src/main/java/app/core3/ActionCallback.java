/*
 * Supplies the bodies of the text field's accessibility actions as one no-argument function. The
 * constructor fixes a kind and the owning TextFieldModifierNode, and invoke switches on that kind
 * to request autofill, start selection, copy, cut, paste, run the IME action, or focus the field.
 * TextFieldModifierNode.applySemantics creates one instance per action, so each instance reads the
 * node's fields only when its action fires, not when it is registered.
 */
package app.core3;

import app.dispatch3.TextLayoutHolder;
import app.dispatch3.ValueCallback;

import app.dispatch4.NodeOwners;
import app.dispatch4.NodeUtils;

import app.focus.FocusNode;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.J0_2;
import androidx.compose.ui.platform.o0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    /**
     * Selects the branch in invoke; applySemantics passes 1, 2, 3, 5, 6 and 7, and any value
     * outside 0 to 6 takes the focus branch.
     */
    public final int kind;
    public final TextFieldModifierNode owner;

    public ActionCallback(TextFieldModifierNode textFieldModifierNode, int kind) {
        this.kind = kind;
        this.owner = textFieldModifierNode;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        final TextFieldModifierNode textFieldModifierNode = this.owner;
        switch (this.kind) {
            // Kinds 0 and 4 run the same autofill request and return Unit instead of Boolean.TRUE;
            // the request is skipped when the layout node's W flag is set.
            case 0:
                LayoutNode layoutNode = NodeUtils.requireLayoutNode(textFieldModifierNode);
                if (!layoutNode.W) {
                    NodeOwners.requireOwner(layoutNode).requestAutofill(layoutNode);
                }
                return unit;
            case 1:
                textFieldModifierNode.textLayoutState.startSelection(true);
                return Boolean.TRUE;
            case 2:
                textFieldModifierNode.textLayoutState.copy(true);
                return Boolean.TRUE;
            case 3:
                textFieldModifierNode.textLayoutState.cut();
                return Boolean.TRUE;
            case 4:
                LayoutNode layoutNode2 = NodeUtils.requireLayoutNode(textFieldModifierNode);
                if (!layoutNode2.W) {
                    NodeOwners.requireOwner(layoutNode2).requestAutofill(layoutNode2);
                }
                return unit;
            case 5:
                textFieldModifierNode.textLayoutState.paste();
                return Boolean.TRUE;
            // Performs the IME action configured in the node's selectionState, through the target
            // of the layout result's IME callback.
            case 6:
                ValueCallback imeCallback = textFieldModifierNode.layoutResult.imeActionCallback;
                int imeAction = textFieldModifierNode.selectionState.imeAction;
                imeCallback.target.actionRunner.perform(imeAction);
                return Boolean.TRUE;
            // Click handling: a focused, writable field only calls its keyboard controller, when
            // there is one, while an unfocused field requests focus instead; either way the action
            // reports that it was handled.
            default:
                TextLayoutHolder textLayoutHolder = textFieldModifierNode.layoutResult;
                FocusNode focusNode = textFieldModifierNode.focusRequester;
                boolean readOnly = textFieldModifierNode.readOnly;
                if (textLayoutHolder.isFocused()) {
                    if (!readOnly) {
                        J0_2 keyboardController = textLayoutHolder.keyboardController;
                        if (keyboardController != null) {
                            ((o0) keyboardController).b();
                        }
                    }
                } else {
                    FocusNode.requestFocus(focusNode);
                }
                return Boolean.TRUE;
        }
    }
}
