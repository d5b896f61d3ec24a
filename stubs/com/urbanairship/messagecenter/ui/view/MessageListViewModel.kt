// Stand-in for Airship Message Center's list view model of the view package (an AAR SDK): it keeps
// the list's state in the state flow d1.
package com.urbanairship.messagecenter.ui.view

import Xj.B0_2

class MessageListViewModel(initialState: Any?) {
    @JvmField
    val d1: B0_2 = B0_2(initialState)
}
