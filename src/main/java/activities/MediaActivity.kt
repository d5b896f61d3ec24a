package activities

import android.app.Activity

/** A screen of a voice call: the call's audio UI lives on it. */
interface MediaActivity

/** Whether this screen shows a voice call's media UI. */
fun Activity.isMediaActivity(): Boolean = this is MediaActivity
