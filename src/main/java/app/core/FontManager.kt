package app.core

import android.content.Context
import android.content.SharedPreferences
import com.zoho.livechat.android.provider.MobilistenInitProvider

/** The chat actions' settings (such as their "timeout", ms) and the face their buttons are written in. */
object FontManager {
    /** The preferences the chat actions keep. */
    @JvmStatic
    fun prefs(): SharedPreferences =
        MobilistenInitProvider.getApplicationContext()!!.getSharedPreferences("siq_chat_actions", Context.MODE_PRIVATE)

    /** The faces of the widget's buttons. */
    @JvmStatic
    fun config(): app.common.FontManager = app.common.FontManager.getInstance()
}
