/*
 * Opens an avatar editor page for one avatar, passed as a type and an index through intent extras,
 * and shows which avatar it is.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import us.zoom.videomeetings.R

/**
 * The editor of the user's own 3D avatar, opened on the avatar of a type and index (a new one for
 * 0 and 0). The 3D renderer that shows and shapes the avatar is the meeting's native engine, not
 * rebuilt here: the page shows which avatar it edits.
 */
class ZmCreateCustomized3DAvatarActivity : Activity() {

    companion object {
        const val ARG_AVATAR_TYPE = "avatar_type"
        const val ARG_AVATAR_INDEX = "avatar_index"

        fun launch(context: Context, type: Int, index: Int) {
            val intent = Intent(context, ZmCreateCustomized3DAvatarActivity::class.java)
                .putExtra(ARG_AVATAR_TYPE, type)
                .putExtra(ARG_AVATAR_INDEX, index)
            // Starting an activity from a context that isn't an Activity, such as the application,
            // needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getIntExtra(ARG_AVATAR_TYPE, 0)
        // Missing extras read as 0, so a launch without them opens the new-avatar page.
        val index = intent.getIntExtra(ARG_AVATAR_INDEX, 0)
        title = getString(R.string.zm_video_effects_avatar_editor)
        setContentView(TextView(this).apply {
            // Type 2 and index 5 show "2/5".
            text = if (type == 0 && index == 0) getString(R.string.zm_video_effects_avatar_new) else "$type/$index"
        })
    }
}
