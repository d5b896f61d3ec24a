package app.layout

import android.os.Bundle

/** Helpers of the widget's screens. */
object LayoutInflaterUtil {
    /** A bundle holding the one string under the key. */
    @JvmStatic
    fun bundleOf(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
