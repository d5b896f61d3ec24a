/*
 * Coroutine body that saves the current UiState through the view model once a toggle transition
 * has settled in its off position. invoke builds a fresh instance bound to the same toggle, view
 * model and state holder, then runs invokeSuspend on it directly. The body never suspends and
 * always returns Unit. The UiState is read from the MutableState when the body runs, so the value
 * saved is the latest one, not one captured at construction.
 */
package com.seldevel.debugger.ui;

import com.seldevel.debugger.DebuggerViewModel;

import results.CoroutineUtils;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

import toggles.ToggleStates;

public final class SaveStateCoroutine extends SuspendLambda implements Function2 {
    public final ToggleStates toggleStates;
    public final DebuggerViewModel viewModel;
    public final MutableState valueState;

    public SaveStateCoroutine(ToggleStates toggleStates, DebuggerViewModel debuggerViewModel, MutableState mutableState, Continuation continuation2) {
        super(2, continuation2);
        this.toggleStates = toggleStates;
        this.viewModel = debuggerViewModel;
        this.valueState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is ignored; only the captured fields and the new continuation carry
        // over.
        return new SaveStateCoroutine(this.toggleStates, this.viewModel, this.valueState, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        ToggleStates toggleStates = this.toggleStates;
        // Save only when the transition is idle and both its states are off.
        if (toggleStates.isIdle() && !(Boolean) toggleStates.current.getValue() && !(Boolean) toggleStates.target.getValue()) {
            UiState uiState = (UiState) this.valueState.getValue();
            this.viewModel.saveUiState(uiState);
        }
        return Unit.INSTANCE;
    }
}
