package app.layout

import android.os.Bundle

/** Helpers of the widget's screens. */
object LayoutInflaterUtil {
    /** A bundle holding the one string under the key. */
    @JvmStatic
    fun bundleOf(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    /** The layout inflated with the parent's context, into root when attachToRoot. */
    @JvmStatic
    fun inflate(parent: android.view.ViewGroup, layoutRes: Int, root: android.view.ViewGroup?, attachToRoot: Boolean): android.view.View =
        android.view.LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)
}
