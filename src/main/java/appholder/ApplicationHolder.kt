package appholder

import android.app.Application
import com.zoho.livechat.android.provider.MobilistenInitProvider

/** The application the widget's provider keeps, for the singletons that are made from it. */
object ApplicationHolder {
    /** The kept application; fails, naming the [name] asked for, before the provider has kept one. */
    fun get(name: String): Application = MobilistenInitProvider.application ?: throw NullPointerException("$name is not known yet")
}
