// Stand-in for Airship's LiveUpdateState (the live-update module, an AAR): the kept state of one live
// update, known by its name.
package com.urbanairship.liveupdate.data

data class LiveUpdateState(val name: String)
