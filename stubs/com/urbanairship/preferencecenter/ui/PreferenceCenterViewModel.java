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
}
