// Stand-in for Airship's preference center (an AAR): the view model of one preference center,
// made with its id and saved state.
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
}
