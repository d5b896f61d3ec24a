/*
 * Modifier node that links a text field's InputState, layout holder and controller to the node
 * tree. On attach it registers itself as the input state's input node, on detach it passes itself
 * to InputState.release, and each global positioning stores the latest coordinator in a state
 * holder.
 */
package app.core3;

import app.debug.Checks;

import app.dispatch3.TextLayoutHolder;

import app.dispatch4.CompositionLocalConsumerNode;
import app.dispatch4.GlobalPositionAwareNode;
import app.dispatch4.PlatformTextInputNode;

import app.modifier.ModifierNode;

import app.player3.TextFieldController;

import androidx.compose.ui.node.NodeCoordinator;

import app.state.Lazy;
import app.state.Updater;

public final class TextInputModifierNode extends ModifierNode implements CompositionLocalConsumerNode, GlobalPositionAwareNode, PlatformTextInputNode {

    public InputState inputState;
    public TextLayoutHolder layoutNode;
    public TextFieldController textState;
    public final Lazy coordinates;

    public TextInputModifierNode(InputState inputState, TextLayoutHolder textLayoutHolder, TextFieldController textFieldController) {
        this.inputState = inputState;
        this.layoutNode = textLayoutHolder;
        this.textState = textFieldController;
        // The coordinates stay null until the first positioning callback.
        this.coordinates = Updater.stateOf(null);
    }

    @Override
    public final void onAttach() {
        InputState inputState = this.inputState;
        // Only one input node may be registered at a time; attaching while another is set goes to
        // Checks.throwIllegalState.
        if (inputState.inputNode != null) {
            Checks.throwIllegalState("Expected textInputModifierNode to be null");
        }
        inputState.inputNode = this;
    }

    @Override
    public final void onDetach() {
        this.inputState.release(this);
    }

    @Override
    public final void onGloballyPositioned(NodeCoordinator nodeCoordinator) {
        this.coordinates.setValue(nodeCoordinator);
    }
}
