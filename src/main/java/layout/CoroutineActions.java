/*
 * Acts as a no-argument action that launches a coroutine in the given scope to move a MergeState,
 * but only when the state says it can move. It reports whether it did. The kind fixed at
 * construction picks the direction: kinds 0 and 2 check canAdvance and launch a
 * ChoiceClickListener, while kind 1 and any other value check canRetreat and launch a
 * SuggestionClickListener. The Boolean result says only whether the move was started. The move
 * itself runs later in the launched coroutine.
 */
package layout;

import coroutines.CoroutineLauncher;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineActions implements Function0 {
    /**
     * Picks the branch in invoke: 0 and 2 move forward, and 1 and every other value move back.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final MergeState state;

    public CoroutineActions(CoroutineScope coroutineScope, MergeState lazyListMeasure, int n) {
        this.kind = n;
        this.state = lazyListMeasure;
        this.scope = coroutineScope;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                if (this.state.canAdvance()) {
                    ChoiceClickListener choiceClickListener = new ChoiceClickListener(this.state, null);
                    // Only starts the coroutine, so true is returned before the move has finished.
                    CoroutineLauncher.launch(this.scope, null, null, choiceClickListener, 3);
                    return true;
                }
                return false;
            }
            case 1: {
                if (this.state.canRetreat()) {
                    SuggestionClickListener suggestionClickListener = new SuggestionClickListener(this.state, null);
                    CoroutineLauncher.launch(this.scope, null, null, suggestionClickListener, 3);
                    return true;
                }
                return false;
            }
            case 2: {
                if (this.state.canAdvance()) {
                    ChoiceClickListener choiceClickListener = new ChoiceClickListener(this.state, null);
                    CoroutineLauncher.launch(this.scope, null, null, choiceClickListener, 3);
                    return true;
                }
                return false;
            }
            // Behaves the same as case 1. Kind 3 and any unexpected value land here.
            default: {
                if (this.state.canRetreat()) {
                    SuggestionClickListener suggestionClickListener = new SuggestionClickListener(this.state, null);
                    CoroutineLauncher.launch(this.scope, null, null, suggestionClickListener, 3);
                    return true;
                }
                return false;
            }
        }
    }
}
