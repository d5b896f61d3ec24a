/*
 * Bundles a state-keeping layout model with the input state that picks a toggle's key; the current
 * radio input lives in a flow others can collect.
 */
package webview.player;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import layoutmodels.BaseModel;

import survey.StateHolder;

/**
 * View model of a form toggle: the layout model that keeps state by key (its controller) and the
 * input state whose current radio input, or the score input beside it, names the key a toggle's value
 * is stored under.
 */
public final class ResultViewModel {
    public final BaseModel controller;
    public final InputState inputState;

    public ResultViewModel(BaseModel controller, InputState inputState) {
        this.controller = controller;
        this.inputState = inputState;
    }

    /** The current radio input (state) and the holder of the score input that goes with it. */
    public static final class InputState {
        /**
         * A MutableStateFlow, so the current radio input can change and be observed.
         */
        public final MutableStateFlow<Object> state;
        public final StateHolder scoreHolder;

        public InputState(Object radioInput, StateHolder scoreHolder) {
            // The given input becomes the flow's starting value.
            this.state = StateFlowKt.MutableStateFlow(radioInput);
            this.scoreHolder = scoreHolder;
        }
    }
}
