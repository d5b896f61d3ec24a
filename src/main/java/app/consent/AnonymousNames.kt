/*
 * Holds static helpers for the visitor side of chats and calls. Media actions go out through a
 * shared flow the call UI collects. Names come from the kept visitor name, the chat or a default
 * string. The recording-consent prompt is launched on the UI scope, and its answer reaches the
 * caller later through a callback.
 */
package app.consent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import media.MediaAction

/** The widget's visitor-facing state shared across screens: here, the media actions told to the call UI. */
object AnonymousNames {
    /**
     * There is no replay, so a late collector never sees earlier actions. The 16 extra slots let
     * tryEmit succeed without suspending while collectors lag.
     */
    private val mediaActionFlow = MutableSharedFlow<MediaAction>(extraBufferCapacity = 16)

    /** The media actions sent, for the call UI to collect. */
    @JvmStatic
    val mediaActions: SharedFlow<MediaAction> = mediaActionFlow.asSharedFlow()

    /** Tells the call UI's collectors of the action; with none collecting, it is dropped. */
    @JvmStatic
    fun sendMediaAction(action: MediaAction) {
        // The Boolean result is ignored: once the 16-slot buffer is full for some collector, the
        // action is lost without notice.
        mediaActionFlow.tryEmit(action)
    }

    /** Applies the cached notification sounds again: [ChatManager.applySounds], as [DelayCoroutine] runs it. */
    @JvmStatic
    fun refresh() = ChatManager.applySounds()

    /**
     * The visitor's own name (as kept from the pre-chat form or the app), which a call of the chat's
     * attender needs: without one the result fails with [app.chat.LanlaNixError.NicknameRequired],
     * unless [allowDefaultName] lets the visitor go under the default anonymous name.
     */
    @JvmStatic
    fun validateVisitorName(context: android.content.Context, chat: com.zoho.livechat.android.models.SalesIQChat, allowDefaultName: Boolean): result.SalesIQResult<String> {
        val name = app.chat2.PreferenceAccessor.readString(app.keys.ChatComponentKey.VisitorName)
        // A blank kept name counts as none, so "  " falls through to the default or the error.
        return when {
            !name.isNullOrBlank() -> result.SalesIQResult.Success(name)
            allowDefaultName -> result.SalesIQResult.Success(context.getString(com.zoho.livechat.android.R.string.chat_default_name))
            else -> result.SalesIQResult.Error(app.chat.LanlaNixError.NicknameRequired)
        }
    }

    /**
     * The visitor a chat is asked by, before the chat is kept: the chat's visitor, else the visitor's
     * anonymous id, else ([useDefault]) the default name; fails when none is known.
     */
    @JvmStatic
    fun resolveName(@Suppress("UNUSED_PARAMETER") context: android.content.Context, chat: com.zoho.livechat.android.models.SalesIQChat, useDefault: Boolean): com.zoho.livechat.android.modules.common.result.SalesIQResult<String> {
        // Tried in order: the chat's visitor id, then the anonymous id, then the default name only
        // when useDefault is set.
        val name = chat.visitorid ?: com.zoho.livechat.android.utils.LiveChatUtil.getAnnonID() ?: if (useDefault) getDefaultName() else null
        // The failure carries code -1 and a fixed message.
        return if (name != null) com.zoho.livechat.android.modules.common.result.SalesIQResult.Success(name)
        else com.zoho.livechat.android.modules.common.result.SalesIQResult.Error(-1, "No visitor is known")
    }

    /** The channel's call departments, as the calls' pre-chat form looks its department up in them. */
    @JvmStatic
    fun departments(): List<com.zoho.livechat.android.modules.core.domain.entities.Channel.Department> =
        app.chat.utils.DepartmentRepository.getDepartments(null, null, true).orEmpty()

    /**
     * Asks the visitor's consent to the call's recording (the consent prompt, in the theme's style) and tells
     * [owner] the answer: true only when the visitor allowed.
     */
    @JvmStatic
    fun subscribe(context: android.content.Context, owner: (Boolean) -> Any?) {
        // Returns at once; owner is called later on the UI scope, after the visitor answers.
        app.scopes.CoroutineScopes.uiScope.launch {
            // A context that is not a FragmentActivity is passed on as null.
            ThemeDialogCoroutine({ allowed -> owner(allowed) }, context as? androidx.fragment.app.FragmentActivity).run()
        }
    }

    /** The name shown for a visitor or operator whose name is not to be shown. */
    @JvmStatic
    fun getDefaultName(): String =
        app.init.InitHelper.getApplication()?.getString(com.zoho.livechat.android.R.string.chat_default_name) ?: "Guest"
}
