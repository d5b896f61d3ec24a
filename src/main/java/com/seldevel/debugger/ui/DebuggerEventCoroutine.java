/*
 * Coroutine body that applies one DebuggerEvent to the panel's UiState by setting its visible,
 * expanded and dragging toggle targets and launching child jobs in the given scope. invoke first
 * calls create, which copies the captured event, state, refresh callback and view model into a new
 * instance and stores the scope, then runs invokeSuspend on that instance. The body tests the
 * event type in a fixed order and handles only the first match. It never suspends: every branch
 * returns Unit right after launching its jobs, and events of other types leave the state
 * untouched.
 */
package com.seldevel.debugger.ui;

import androidx.compose.ui.unit.Density;

import app.callbacks.DispatchLambda;

import app.support.DimenUtil;

import com.seldevel.debugger.DebuggerViewModel;

import ranges.RangeFactory;

import jobs.CoroutineLauncher;

import channels.Channel;

import factories.CacheFactory;

import results.CoroutineUtils;

import events.ClickEvent;
import events.DebuggerEvent;
import events.DimenFailed;
import events.DimenLoaded;
import events.DragEvent;
import events.ExportEvent;
import events.LayoutEvent;
import events.LoadEvent;
import events.OpenEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import suspension.Continuation2;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

import toggles.ToggleStates;

public final class DebuggerEventCoroutine extends SuspendLambda implements Function2 {
    public final DebuggerEvent event;
    public final DispatchLambda onRefresh;
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so an instance must be run
     * through create or invoke.
     */
    public Object scope;
    public final UiState uiState;
    public final DebuggerViewModel viewModel;

    public DebuggerEventCoroutine(DebuggerEvent debuggerEvent, UiState uiState, DispatchLambda dispatchLambda, DebuggerViewModel debuggerViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.event = debuggerEvent;
        this.uiState = uiState;
        this.onRefresh = dispatchLambda;
        this.viewModel = debuggerViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        DebuggerEventCoroutine debuggerEventCoroutine = new DebuggerEventCoroutine(this.event, this.uiState, this.onRefresh, this.viewModel, continuation2);
        debuggerEventCoroutine.scope = obj;
        return debuggerEventCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DebuggerEventCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        DebuggerEvent debuggerEvent = this.event;
        boolean isOpenEvent = debuggerEvent instanceof OpenEvent;
        UiState uiState = this.uiState;
        if (isOpenEvent) {
            uiState.visibleState.setTarget(Boolean.TRUE);
        } else if (debuggerEvent instanceof LoadEvent) {
            ToggleStates toggleStates = uiState.visibleState;
            ToggleStates toggleStates2 = uiState.draggingState;
            ToggleStates toggleStates3 = uiState.expandedState;
            toggleStates.setTarget(Boolean.TRUE);
            // Collapse jobs are launched only when expanded was the target, and the target is
            // cleared afterwards, so this check reads the old value.
            if ((Boolean) toggleStates3.target.getValue()) {
                CoroutineLauncher.launch(coroutineScope, null, null, new CollapseStartJob(uiState, null), 3);
                CoroutineLauncher.launch(coroutineScope, null, null, new CollapseEndJob(uiState, null), 3);
                toggleStates3.setTarget(Boolean.FALSE);
            }
            if ((Boolean) toggleStates2.target.getValue()) {
                CoroutineLauncher.launch(coroutineScope, null, null, new DragSettleJob(uiState, null), 3);
                toggleStates2.setTarget(Boolean.FALSE);
            }
            uiState.pendingAction.setValue(null);
        } else if (debuggerEvent instanceof DragEvent) {
            // A drag always drops the expanded target and sets dragging before moving the panel by
            // the packed delta.
            uiState.expandedState.setTarget(Boolean.FALSE);
            uiState.draggingState.setTarget(Boolean.TRUE);
            long dragDelta = ((DragEvent) debuggerEvent).delta;
            Density density = uiState.density;
            float animatedX = uiState.animatedX.floatValue();
            // The delta packs x as float bits in the high 32 bits and y in the low 32 bits; for
            // example, animatedX 100 and a delta x of -150 give -50, which the clamp below raises
            // to 0.
            float x = Float.intBitsToFloat((int) (dragDelta >> 32)) + animatedX;
            // containerSize packs the width as an int in the high half and the height in the low
            // half, and each is read as a whole number before widening to float.
            float width = (int) (uiState.containerSize >> 32);
            float panelSize = uiState.panelSize;
            // Keep the new position inside the container bounds.
            float clampedX = RangeFactory.clamp(x, 0.0f, width - density.L(panelSize));
            float animatedY = uiState.animatedY.floatValue();
            // Y takes the same path against the container height, so both axes stay between 0 and
            // the size minus density.L(panelSize).
            uiState.moveTo(clampedX, RangeFactory.clamp(Float.intBitsToFloat((int) (dragDelta & 4294967295L)) + animatedY, 0.0f,
                    (int) (4294967295L & uiState.containerSize) - density.L(panelSize)));
            // The dock state is recomputed by presetDock.resolve from uiState.offset after moveTo.
            uiState.dockState.setValue(uiState.presetDock.resolve(uiState.offset));
        } else if (debuggerEvent instanceof LayoutEvent) {
            DimenUtil dimenUtil = debuggerEvent.status;
            // A loaded status launches the expand jobs and sets expanded, a failed status hides
            // the panel, and any other status does nothing.
            if (dimenUtil instanceof DimenLoaded) {
                CoroutineLauncher.launch(coroutineScope, null, null, new ExpandStartJob(uiState, null), 3);
                CoroutineLauncher.launch(coroutineScope, null, null, new ExpandEndJob(uiState, null), 3);
                uiState.expandedState.setTarget(Boolean.TRUE);
            } else if (dimenUtil instanceof DimenFailed) {
                uiState.visibleState.setTarget(Boolean.FALSE);
            }
        } else if (debuggerEvent instanceof ExportEvent) {
            ExportCallback exportCallback = new ExportCallback(this.viewModel, uiState, 0);
            // One channel is shared by the start, end and collect jobs launched next; the collect
            // job also gets the callback that holds the view model and state.
            Channel channel = CacheFactory.create(0, null, null, 7);
            CoroutineLauncher.launch(coroutineScope, null, null, new ExportStartJob(uiState, channel, null), 3);
            CoroutineLauncher.launch(coroutineScope, null, null, new ExportEndJob(uiState, channel, null), 3);
            CoroutineLauncher.launch(coroutineScope, null, null, new ExportCollectJob(channel, exportCallback, null), 3);
            // The panel is hidden right after the launches, without waiting for the export jobs.
            uiState.visibleState.setTarget(Boolean.FALSE);
        } else if (debuggerEvent instanceof ClickEvent) {
            // A click only calls the refresh callback and changes no toggle.
            this.onRefresh.invoke();
        }
        return Unit.INSTANCE;
    }
}
