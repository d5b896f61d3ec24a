/*
 * Wraps one private preferences file. Reads and writes switch to the IO dispatcher so callers may
 * suspend from the main thread, and debug reports are passed on to the widget's log as text.
 */
package app.util

import android.app.Application
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chat session's common repository: text values kept by key in the application's preferences,
 * read and written off the main thread; the launcher's debug reports go through it to the widget's log. One
 * instance serves the application.
 */
class ChatSessionStore(val application: Application) {

    /**
     * The preferences file is opened on first use, which is already on the IO thread.
     */
    private val preferences by lazy { application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE) }

    /** Keeps value under key; a null value removes the key. */
    suspend fun put(key: String?, value: String?) {
        withContext(Dispatchers.IO) {
            val editor = preferences.edit()
            if (value == null) editor.remove(key) else editor.putString(key, value)
            // commit writes synchronously, so put returns only after the value is stored.
            editor.commit()
        }
    }

    /** The value kept under key, or null. */
    suspend fun get(key: String?): String? = withContext(Dispatchers.IO) { preferences.getString(key, null) }

    /** Writes the debug report to the widget's debug log, as the chat's debug notes are written. */
    fun b(report: app.debug.DebugInfo) {
        com.zoho.livechat.android.utils.LiveChatUtil.log("debug_info: $report")
    }

    companion object {
        private const val PREFERENCES = "chat_session_store"

        @JvmField
        val lock = Any()

        @Volatile
        var instance: ChatSessionStore? = null

        /**
         * Double-checked locking on lock: the first caller's application builds the instance, and
         * later arguments are ignored.
         */
        @JvmStatic
        fun getInstance(application: Application): ChatSessionStore =
            instance ?: synchronized(lock) { instance ?: ChatSessionStore(application).also { instance = it } }
    }
}
