package app.consent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import media.MediaAction

/** The widget's visitor-facing state shared across screens: here, the media actions told to the call UI. */
object AnonymousNames {
    private val mediaActionFlow = MutableSharedFlow<MediaAction>(extraBufferCapacity = 16)

    /** The media actions sent, for the call UI to collect. */
    @JvmStatic
    val mediaActions: SharedFlow<MediaAction> = mediaActionFlow.asSharedFlow()

    /** Tells the call UI's collectors of the action; with none collecting, it is dropped. */
    @JvmStatic
    fun sendMediaAction(action: MediaAction) {
        mediaActionFlow.tryEmit(action)
    }

    /** Applies the cached notification sounds again: [ChatManager.applySounds], as [DelayCoroutine] runs it. */
    @JvmStatic
    fun refresh() = ChatManager.applySounds()

    /**
     * The visitor a chat is asked by, before the chat is kept: the chat's visitor, else the visitor's
     * anonymous id, else ([useDefault]) the default name; fails when none is known.
     */
    @JvmStatic
    fun resolveName(@Suppress("UNUSED_PARAMETER") context: android.content.Context, chat: com.zoho.livechat.android.models.SalesIQChat, useDefault: Boolean): com.zoho.livechat.android.modules.common.result.SalesIQResult<String> {
        val name = chat.visitorid ?: com.zoho.livechat.android.utils.LiveChatUtil.getAnnonID() ?: if (useDefault) getDefaultName() else null
        return if (name != null) com.zoho.livechat.android.modules.common.result.SalesIQResult.Success(name)
        else com.zoho.livechat.android.modules.common.result.SalesIQResult.Error(-1, "No visitor is known")
    }

    /** The name shown for a visitor or operator whose name is not to be shown. */
    @JvmStatic
    fun getDefaultName(): String =
        app.init.InitHelper.getApplication()?.getString(com.zoho.livechat.android.R.string.chat_default_name) ?: "Guest"
}
