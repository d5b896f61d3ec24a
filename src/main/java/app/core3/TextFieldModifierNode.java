/*
 * Modifier node that publishes a text field's accessibility semantics. applySemantics writes the
 * text, selection, field type, focus, enabled and editable properties, then registers actions
 * whose bodies are ActionCallback, CheckableOwnerA and MultiFunction3 objects that hold this node.
 * Those callbacks read the node's mutable fields when they run, so the fields must be kept
 * current. sendTextUpdate replaces the whole text, editing through the active input session when
 * there is one and otherwise reporting a new value directly.
 */
package app.core3;

import app.compose.MultiFunction3;

import app.dispatch3.TextLayoutHolder;
import app.dispatch3.ValueCallback;

import app.dispatch4.DelegatingNode;
import app.dispatch4.SemanticsModifierNode;

import app.focus.FocusNode;

import app.player3.TextFieldController;

import app.semantics.SemanticsAction;
import app.semantics.SemanticsActions;
import app.semantics.SemanticsConfig;
import app.semantics.SemanticsDelegates;
import app.semantics.SemanticsKey;
import app.semantics.SemanticsProperties;

import app.text.AnnotatedString;
import app.text.DisplayInfo;
import app.text.TextUnitUtils;

import app.input.CommitTextCommand;
import app.input.ContentBounds;
import app.input.DeleteAllCommand;
import app.input.EditCommand;
import app.input.HandlerWrapper;
import app.input.ImeActionValue;
import app.input.ImeOptions;
import app.input.InputConfig;
import app.input.PendingConsentChat;

import app.ui.FieldTypes;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.List;

import kotlin.Unit;

public final class TextFieldModifierNode extends DelegatingNode implements SemanticsModifierNode {

    /**
     * Source of the IME callback, the focus check and the keyboard controller used by the actions.
     */
    public TextLayoutHolder layoutResult;
    public PendingConsentChat fieldState;
    public InputConfig selectionState;
    /**
     * Performs selection, copy, cut and paste for the matching actions.
     */
    public TextFieldController textLayoutState;
    public FocusNode focusRequester;

    public boolean enabled;
    public boolean readOnly;
    public boolean hasFocus;

    public ImeOptions imeOptions;
    /**
     * Current value: its text feeds INPUT_TEXT and its selection decides whether copy and cut are
     * offered.
     */
    public ContentBounds fieldValue;

    /**
     * Does nothing when the field is read-only or disabled.
     */
    public static void sendTextUpdate(
            TextLayoutHolder layoutResult,
            String newText,
            boolean readOnly,
            boolean enabled
    ) {
        if (!readOnly && enabled) {
            HandlerWrapper channel = layoutResult.inputSession;
            ValueCallback onValueChange = layoutResult.onValueChange;
            if (channel != null) {
                // apply and send
                List editCommands = kotlin.collections.B_2.k(
                        new EditCommand[]{
                                new DeleteAllCommand(),
                                new CommitTextCommand(newText, 1)
                        }
                );
                // DeleteAll followed by CommitText replaces the whole buffer; the resulting state
                // goes to the input session first and then to onValueChange.
                ContentBounds newState = layoutResult.editProcessor
                        .apply(editCommands);

                channel.updateState(null, newState);
                onValueChange.invoke(newState);
            }
            // not editing yet, so simply send a new value
            else {
                // The selection packs a collapsed range at the end of the text: for example, "abc"
                // gives start 3 and end 3, which puts the cursor after the last character.
                onValueChange.invoke(
                        new ContentBounds(
                                newText,
                                DisplayInfo.packRange(newText.length(), newText.length()),
                                4
                        )
                );
            }
        }
    }

    /**
     * Returning true merges the semantics of this node's descendants into this node.
     */
    @Override
    public final boolean shouldMergeDescendantSemantics() {
        return true;
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        boolean readOnly = this.readOnly;
        boolean hasFocus = this.hasFocus;
        AnnotatedString value = fieldValue.text;
        SemanticsKey editableTextKey = SemanticsProperties.EDITABLE_TEXT;
        // The editable text comes from fieldState, while the input text below comes from
        // fieldValue.
        editableTextKey.setValue(semanticsPropertyReceiver, fieldState.text);
        SemanticsKey inputTextKey = SemanticsProperties.INPUT_TEXT;
        inputTextKey.setValue(semanticsPropertyReceiver, value);
        long selection = fieldValue.selection;
        SemanticsKey selectionRangeKey = SemanticsProperties.TEXT_SELECTION_RANGE;
        selectionRangeKey.setValue(semanticsPropertyReceiver, new TextUnitUtils(selection));
        SemanticsKey fieldTypeKey = SemanticsProperties.FIELD_TYPE;
        fieldTypeKey.setValue(semanticsPropertyReceiver, FieldTypes.DEFAULT);
        // Kind 0 supplies the get-text-layout-result action.
        CheckableOwnerA checkableOwnerA = new CheckableOwnerA(this, 0);
        SemanticsKey layoutResultKey = SemanticsActions.GET_TEXT_LAYOUT_RESULT;
        SemanticsAction layoutResultAction = new SemanticsAction(null, checkableOwnerA);
        SemanticsConfig config = (SemanticsConfig) semanticsPropertyReceiver;
        config.put(layoutResultKey, layoutResultAction);
        boolean isEnabled = enabled;
        if (!isEnabled) {
            config.put(SemanticsProperties.DISABLED, Unit.INSTANCE);
        }
        if (hasFocus) {
            config.put(SemanticsProperties.FOCUSED, Unit.INSTANCE);
        }
        boolean editable = isEnabled && !readOnly;
        SemanticsKey editableKey = SemanticsProperties.IS_EDITABLE;
        editableKey.setValue(semanticsPropertyReceiver, Boolean.valueOf(editable));
        // Kind 1 is registered through SemanticsDelegates whether or not the field is editable.
        SemanticsDelegates.registerAction(semanticsPropertyReceiver, new CheckableOwnerA(this, 1));
        // Set-text and insert-text-at-cursor are offered only when the field is both enabled and
        // not read-only; the insert action's CheckableOwnerA is built with the receiver instead of
        // a kind.
        if (editable) {
            CheckableOwnerA checkableOwnerA2 = new CheckableOwnerA(this, 2);
            SemanticsKey setTextKey = SemanticsActions.SET_TEXT;
            config.put(setTextKey, new SemanticsAction(null, checkableOwnerA2));
            CheckableOwnerA checkableOwnerA3 = new CheckableOwnerA(this, semanticsPropertyReceiver);
            SemanticsKey insertTextKey = SemanticsActions.INSERT_TEXT_AT_CURSOR;
            config.put(insertTextKey, new SemanticsAction(null, checkableOwnerA3));
        }
        // Set-selection is registered for every field, whether or not it is editable.
        MultiFunction3 multiFunction3 = new MultiFunction3(this, 4);
        SemanticsKey setSelectionKey = SemanticsActions.SET_SELECTION;
        config.put(setSelectionKey, new SemanticsAction(null, multiFunction3));
        // The IME action type is published as a property, and performing it runs ActionCallback
        // kind 6.
        int imeAction = selectionState.imeAction;
        ActionCallback actionCallback = new ActionCallback(this, 6);
        SemanticsKey imeActionKey = SemanticsProperties.IME_ACTION;
        config.put(imeActionKey, new ImeActionValue(imeAction));
        SemanticsKey performImeActionKey = SemanticsActions.PERFORM_IME_ACTION;
        config.put(performImeActionKey, new SemanticsAction(null, actionCallback));
        // Click uses kind 7, which focuses the field or calls the keyboard controller, and long
        // click uses kind 1, which starts selection.
        ActionCallback actionCallback2 = new ActionCallback(this, 7);
        SemanticsKey clickKey = SemanticsActions.ON_CLICK;
        config.put(clickKey, new SemanticsAction(null, actionCallback2));
        ActionCallback actionCallback3 = new ActionCallback(this, 1);
        SemanticsKey longClickKey = SemanticsActions.ON_LONG_CLICK;
        config.put(longClickKey, new SemanticsAction(null, actionCallback3));
        // Copy needs a non-collapsed selection and no focus: for example, a 2..5 selection on an
        // unfocused field adds copy, and adds cut too when the field is editable.
        if (!TextUnitUtils.isCollapsed(fieldValue.selection) && !hasFocus) {
            ActionCallback actionCallback4 = new ActionCallback(this, 2);
            SemanticsKey copyKey = SemanticsActions.COPY_TEXT;
            config.put(copyKey, new SemanticsAction(null, actionCallback4));
            if (isEnabled && !readOnly) {
                ActionCallback actionCallback5 = new ActionCallback(this, 3);
                SemanticsKey cutKey = SemanticsActions.CUT_TEXT;
                config.put(cutKey, new SemanticsAction(null, actionCallback5));
            }
        }
        // Paste comes last and only for enabled, writable fields, so the early return skips just
        // this one action.
        if (!isEnabled || readOnly) {
            return;
        }
        ActionCallback actionCallback6 = new ActionCallback(this, 5);
        SemanticsKey pasteKey = SemanticsActions.PASTE_TEXT;
        config.put(pasteKey, new SemanticsAction(null, actionCallback6));
    }
}
