// Stand-in for Airship's preference center (an AAR): the view model of one preference center,
// made with its id and saved state. j1.p is where it reads the conditions its items are shown
// under (the push opt-in of UAirship's push manager); the actions it handled are kept in order.
package com.urbanairship.preferencecenter.ui;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public class PreferenceCenterViewModel extends ViewModel {
    public final String preferenceCenterId;
    public final SavedStateHandle savedState;

    public PreferenceCenterViewModel(String preferenceCenterId, SavedStateHandle savedState) {
        this.preferenceCenterId = preferenceCenterId;
        this.savedState = savedState;
    }

    public final Conditions j1 = new Conditions();
    public final java.util.List<Object> handledActions = new java.util.concurrent.CopyOnWriteArrayList<>();
    public volatile Object lastAction;

    public static final class Conditions {
        public prefstatus.ConditionSource p = () -> new prefstatus.ConditionState(
                Boolean.TRUE.equals(com.urbanairship.UAirship.shared().i.stateHolder.flow.state.getValue()));
    }

    /** r1 and q1: the pending work per contact channel (resending its confirmation, polling it). */
    public final java.util.Map<Object, Object> r1 = new java.util.concurrent.ConcurrentHashMap<>();
    public final java.util.Map<Object, Object> q1 = new java.util.concurrent.ConcurrentHashMap<>();

    /** The opt-in asked for each contact channel, in the order asked. */
    public final java.util.Map<Object, Boolean> channelOptIns = new java.util.LinkedHashMap<>();

    /** c: opts the contact in to (true) or out of (false) a channel. */
    public void c(Object channel, boolean optIn) {
        channelOptIns.put(channel, optIn);
    }
}
