package holders

import android.app.Application
import com.zoho.livechat.android.provider.MobilistenInitProvider

/** The application the widget runs in, for what can't be made without it. */
object ApplicationHolder {
    /** The widget's application; throws (naming [name]) while the widget's init provider knows none. */
    @JvmStatic
    fun requireApplication(name: String): Application =
        MobilistenInitProvider.application ?: throw IllegalStateException("$name is not known yet")
}
