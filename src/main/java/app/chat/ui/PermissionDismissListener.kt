package app.chat.ui

import android.content.DialogInterface

/**
 * Closing a permission's explanation looks at the request again: kind 1 the camera's (the
 * permission may have been granted in the settings meanwhile), any other the file chooser.
 */
class PermissionDismissListener(private val fragment: ChatFragment, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        handleFileOrCameraRequest(fragment, if (kind == 1) 302 else 301)
    }
}
