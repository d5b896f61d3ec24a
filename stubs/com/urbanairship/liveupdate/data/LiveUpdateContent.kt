// Stand-in for Airship's LiveUpdateContent (the live-update module, an AAR): the kept content of one
// live update, known by its name.
package com.urbanairship.liveupdate.data

data class LiveUpdateContent(val name: String)
