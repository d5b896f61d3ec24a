package app.chat.ui

import app.chat.messages2.retrySendingMessage
import android.app.Activity
import app.chat.adapters.MessagesAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import android.widget.RelativeLayout
import app.chat.feedback.ChatMessageViews
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.livechat.android.modules.common.ui.views.MobilistenCircularProgressIndicator
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.ConversationSyncer
import app.chat.utils.DepartmentRepository
import app.chat3.MessageRepository
import app.util.ToastHelper
import android.widget.Toast
import errors.ChatErrorCode
import kotlinx.coroutines.Job
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.CurrentConversation
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import app.util.FileCacheHolder
import app.support.StringUtils
import java.io.File
import java.io.InputStream
import java.util.Locale
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import time.TimeUtil

/**
 * The chat conversation screen: the message list, newest message at the bottom (position 0), and
 * the input field below it. ChatActivity hosts it with the chat's ids as arguments.
 */
open class ChatFragment : Fragment() {
    /** The screen's views (the first commit's view holder); the names its other callers use are below the class. */
    lateinit var chatViewHolder: ChatMessageViews
    var layoutManager: LinearLayoutManager? = null

    /** The chat on screen, once it is loaded from the kept chats. */
    @JvmField
    var chat: SalesIQChat? = null
    @JvmField
    var conversationId: String? = null
    @JvmField
    var chid: String? = null

    /** A view standing for a message on its way; while it is shown the input is left alone. */
    var pendingView: View? = null

    /** A scroll to the bottom is due once the input has the keyboard up. */
    var isInputEnabled = false

    /** The newest message is in view. */
    var isVisibleFlag = false

    /** The chat's messages and the message replied to, kept across the view's re-creation. */
    @get:JvmName("chatViewModelInstance")
    val chatViewModel: ChatViewModel by lazy { ViewModelProvider(this).get(ChatViewModel::class.java) }

    fun getChatViewModel(): ChatViewModel = chatViewModel

    /** The places the list jumped away from, for the scroll button to go back through. */
    val scrollTargetStackLazy: Lazy<ScrollTargetStack> = lazy { ScrollTargetStack() }

    /** The row whose new messages are marked below the list until it is scrolled into view; null when none is. */
    var pendingIndex: Int? = null

    /** The mark of new messages below, shown while pendingIndex is out of view. */
    val containerLayoutLazy: Lazy<View> = lazy { chatViewHolder.newMessagesMark }

    /** A scroll to the newest message is posted and not yet run. */
    var isScrollPending = false

    /** The chat's transcript has been asked for. */
    var isConnected = false

    /** The message list's rows. */
    var messageAdapter: MessagesAdapter? = null

    /**
     * The message list's swipe helper (ChatViewSetupLambda's index 4): a message row swiped aside
     * becomes the message replied to (attached when replies are on).
     */
    val viewBinding = ChatViewSetupLambda(4, this).invoke() as app.touch.ChatMessageController

    /** The failed attachment message whose file the visitor picks again. */
    var retryAttachmentMessage: Message? = null

    /** Runs the queue countdown's end (QueueFinishTask) while a chat waits in the queue. */
    var timer: Timer? = null

    /** Set as an image opens in the image viewer: the screen leaves its playing voice note to it. */
    var audioReleased = false

    /** The picture last opened in the image viewer, which the viewer's transition starts from. */
    var attachmentImageView: ImageView? = null

    /** The read mark (the rows' sent mark) that the read indicator fades in once a message is read. */
    val readIndicator: Lazy<android.graphics.drawable.Drawable> = lazy {
        requireNotNull(androidx.core.content.ContextCompat.getDrawable(requireContext(), android.R.drawable.checkbox_on_background)).mutate()
    }

    /** The read indicator's fade-out, then fade-in (app.chat.ui4.ReadStateListener); null when none runs. */
    var readFadeOut: android.animation.ValueAnimator? = null
    var readFadeIn: android.animation.ValueAnimator? = null

    /** The read transition under way; null once the read state is settled. */
    var readAnimationState: android.animation.Animator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = ConstraintLayout(context)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        val headerContainer = LinearLayout(context)
        headerContainer.orientation = LinearLayout.VERTICAL
        column.addView(headerContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val queueTimeView = TextView(context)
        queueTimeView.visibility = View.GONE
        headerContainer.addView(queueTimeView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val recyclerView = RecyclerView(context)
        column.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val divider = View(context)
        column.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        val inputRow = LinearLayout(context)
        inputRow.orientation = LinearLayout.HORIZONTAL
        // The input row, dimmed while a reopening is under way.
        val overlayLayout = RelativeLayout(context)
        overlayLayout.addView(inputRow, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val attachIcon = ImageView(context)
        inputRow.addView(attachIcon, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val editText = EditText(context)
        inputRow.addView(editText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val endIcon = ImageView(context)
        // The send button's place, where a held voice note is released to end it.
        val endLayout = RelativeLayout(context)
        endLayout.addView(endIcon, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        inputRow.addView(endLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(overlayLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val actionButton = FloatingActionButton(context)
        actionButton.visibility = View.GONE
        root.addView(actionButton, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val newMessagesMark = TextView(context)
        newMessagesMark.visibility = View.GONE
        root.addView(newMessagesMark, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The preview above the input starts collapsed (no share of the height).
        val extraLayout = ConstraintLayout(context)
        val extraParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        extraParams.matchConstraintPercentHeight = 0f
        root.addView(extraLayout, extraParams)
        chatViewHolder = ChatMessageViews()
        chatViewHolder.recyclerView = recyclerView
        chatViewHolder.inputField = editText
        chatViewHolder.counterView = queueTimeView
        chatViewHolder.divider = divider
        chatViewHolder.extraLayout = extraLayout
        chatViewHolder.headerContainer = headerContainer
        chatViewHolder.endIcon = endIcon
        chatViewHolder.endLayout = endLayout
        chatViewHolder.leadingIcon = attachIcon
        chatViewHolder.actionButton = actionButton
        chatViewHolder.labelView = newMessagesMark
        val offlineMessageView = TextView(context)
        offlineMessageView.visibility = View.GONE
        headerContainer.addView(offlineMessageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val reopenRow = LinearLayout(context)
        reopenRow.visibility = View.GONE
        val reopenButton = TextView(context)
        reopenRow.addView(reopenButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(reopenRow, column.indexOfChild(overlayLayout), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The reopen row is shown and hidden through its group.
        reopenRow.id = View.generateViewId()
        val group = Group(context)
        group.referencedIds = intArrayOf(reopenRow.id)
        root.addView(group, ViewGroup.LayoutParams(0, 0))
        chatViewHolder.group = group
        chatViewHolder.footerText = reopenButton
        chatViewHolder.overlayLayout = overlayLayout
        chatViewHolder.descriptionView = offlineMessageView
        val loadingView = ProgressBar(context)
        loadingView.visibility = View.GONE
        root.addView(loadingView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        chatViewHolder.loadingBar = loadingView
        val hintView = TextView(context)
        hintView.visibility = View.GONE
        inputRow.addView(hintView, 1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        chatViewHolder.hintView = hintView
        val endTimerView = TextView(context)
        endTimerView.visibility = View.GONE
        endTimerView.setOnClickListener { lifecycleScope.launch { endChatTimerCoroutine(this@ChatFragment, chat) } }
        headerContainer.addView(endTimerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        chatViewHolder.subtitleView = endTimerView
        val floatingLateLyt = TextView(context)
        floatingLateLyt.visibility = View.GONE
        floatingLateLyt.setOnClickListener(ChatViewClickListener(0, this))
        headerContainer.addView(floatingLateLyt, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        chatViewHolder.titleText = floatingLateLyt
        // At the top: the note that the attender is typing, shown for a while (showTypingIndicator).
        val topLayout = ConstraintLayout(context)
        topLayout.visibility = View.GONE
        val messageView = TextView(context)
        topLayout.addView(messageView, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        headerContainer.addView(topLayout, 0, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        chatViewHolder.topLayout = topLayout
        chatViewHolder.messageView = messageView
        // The scroll button brings back the places jumped from, then the newest message; touching
        // the input keeps the newest message in view as the keyboard opens.
        actionButton.setOnClickListener(ChatViewClickListener(2, this))
        editText.setOnClickListener(ChatViewClickListener(3, this))
        // The input taking focus (as the keyboard opens) does the same.
        editText.onFocusChangeListener = FocusChangeListener(this, 0)
        // What is typed turns the send and attach buttons on and off.
        editText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: android.text.Editable?) = updateChatInput()
        })
        // The send button sends what is typed.
        endIcon.setOnClickListener { onSendClicked() }
        // The attach button offers a file or the camera.
        attachIcon.setOnClickListener { showAttachDialog() }
        val progressIndicator = MobilistenCircularProgressIndicator(context)
        progressIndicator.visibility = View.GONE
        inputRow.addView(progressIndicator, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        chatViewHolder.progressIndicator = progressIndicator
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chat's menu (onCreateOptionsMenu) shows on ChatActivity's bar.
        setHasOptionsMenu(true)
        arguments?.let {
            conversationId = it.getString("acknowledgement_key")
            chid = it.getString("chid")
        }
        val adapter = MessagesAdapter(this)
        messageAdapter = adapter
        chatViewHolder.recyclerView.adapter = adapter
        loadJob = lifecycleScope.launch {
            startupChat()
            updateQueueLayout()
            // An attended chat shows the time left on its end timer, if one runs.
            chat?.takeIf { it.status == 2 }?.let { startCountdown(StringUtils.toLongOrZero(it.timerStartTime), StringUtils.sizeOf(it.timerEndTime)) }
            // An attended chat (status 2) offers its auto chats' list to be sent as its logs.
            checkChatStatus()
            // The menu follows the loaded chat.
            activity?.invalidateOptionsMenu()
            // An app's start of this chat waiting for it is answered with the loaded chat.
            LoadChatCoroutine2(this@ChatFragment).run()
            // A chat still holding its first question is started with it.
            chat?.takeIf { !it.question.isNullOrEmpty() }?.let { chatStartCoroutine(it, null, true) }
            // A new chat opened to carry out its trigger ("initiate_trigger_api", under the key the
            // trigger's chat is to have) does so; it is not kept yet, so it is no expired chat.
            if (arguments?.getBoolean("initiate_trigger_api") == true && chat == null && conversationId != null) startTrigger()
            // A chat opened by its id that is no longer kept (expired or gone) offers a new chat.
            else if (chat == null && chid != null) activity?.intent?.let { ExpiredChatContinuation(it, this@ChatFragment) }
        }
        // The chat's clock is synced once each time the screen's view is made.
        lifecycleScope.launch(Dispatchers.IO) { suspendTask(ChatInitTask(2, null))(this) }
        // The view model's events reach the screen while it is started.
        lifecycleScope.launch { launchOnStartedLifecycle(this@ChatFragment) }
        // Item 0 is the newest message and sits at the bottom.
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        layoutManager = manager
        chatViewHolder.recyclerView.layoutManager = manager
        chatViewHolder.recyclerView.addOnLayoutChangeListener(RecyclerHeightListener(this, Ref.IntRef()))
        chatViewHolder.recyclerView.addOnScrollListener(ChatScrollListener(this))
        chatViewHolder.inputField.setOnEditorActionListener(KeyboardHideListener(this))
        // The SDK's word that the attender types reaches the screen while its view is shown.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(typingReceiver, android.content.IntentFilter("receivelivechat"))
        // The list keeps the newest message in view when the keyboard first shows.
        ViewCompat.setOnApplyWindowInsetsListener(view, ChatResultListener(0, this))
        // The pre-chat form's result (the chat it started, or a proactive chat joined) loads that chat.
        parentFragmentManager.setFragmentResultListener("chat_fragment_result_listener", this, ChatResultListener(0, this))
    }

    /** The chat's id (the one the screen was opened with, or the one a result hands it). */
    var chatId: String?
        get() = chid
        set(value) { chid = value }

    /** The chat's conversation id, under the name the pre-chat form's result hands it. */
    var acknowledgementKey: String?
        get() = conversationId
        set(value) { conversationId = value }

    /** Whether the keyboard shows over the screen. */
    fun isImeVisible(): Boolean = view?.rootWindowInsets?.isVisible(android.view.WindowInsets.Type.ime()) == true

    /** The screen's root view, once it is made. */
    fun getRootView(): View? = view

    /** A chat waiting on the visitor's consent (status 7) asks for it with the consent text. */
    fun checkChatConsent(chat: SalesIQChat?, consent: String?) {
        if (chat?.status == 7) showConsentDialog(chat, consent)
    }

    /** Loads the messages of the chat found, by its ids (its conversation id first). */
    suspend fun startChat() {
        LoadChatCoroutine(this, chat?.convID, chat?.chid ?: chid)()
    }

    /** The chat is looked up off the main thread: by its conversation id, else its chat id. */
    suspend fun loadChat() {
        chat = withContext(Dispatchers.IO, suspendTask(ResolveChatFromIdsTask(this@ChatFragment, null))) as SalesIQChat?
        updateQueueLayout()
    }

    /** A chat waiting in the queue shows its estimated wait; any other chat shows none. */
    fun updateQueueLayout() {
        val current = chat
        if (current != null && (current.status == 1 || current.status == 5 || current.status == 2) && current.queuePosition > 0) {
            startCountDown(LiveChatUtil.getInteger(current.queuePosition * current.queueEndTime), current.queueStartTime)
        } else {
            timer?.cancel()
            timer = null
            if (view != null) chatViewHolder.queueTimeView.visibility = View.GONE
        }
        // Once laid out, notices go under the header of an attended chat, else to the bottom.
        if (view != null) chatViewHolder.headerContainer.post(ChatFlagRunnable(true, this, 1))
    }

    /**
     * The visitor leaves the chat that no one took: it is kept as missed (status 3), out of the
     * queue, and the screen showing it stops counting the wait.
     */
    suspend fun leaveMissedChat(chid: String?) {
        val missed = withContext(Dispatchers.IO) {
            LiveChatUtil.getChat(chid)?.also {
                it.status = 3
                it.queuePosition = -1
                it.queueStartTime = -1
                it.queueEndTime = -1
                ConversationSyncer.syncConversation(it)
            }
        } ?: return
        if (missed.chid == chat?.chid) {
            chat = missed
            updateQueueLayout()
        }
    }

    /** The visitor has accepted the privacy terms for chatting. */
    fun acceptGdprConsent() {
        LiveChatUtil.acceptChatGDPRConsent()
    }

    /**
     * Sends the text in the chat on screen: under this unique id when a message is sent again,
     * else as a new message. Without a chat id there is nothing to send it in.
     */
    fun sendMessage(uniqueID: String?, text: String) {
        val chatId = chat?.chid ?: chid ?: return
        chatViewModel.sendMessage(chat?.convID ?: conversationId, chatId, chat?.visitorid, uniqueID, message = text)
    }

    /** Sends the text as the visitor's answer to a trigger's question. */
    fun sendTriggerReply(text: String, respondedMessage: Message.RespondedMessage) {
        val chatId = chat?.chid ?: chid ?: return
        chatViewModel.sendMessage(chat?.convID ?: conversationId, chatId, chat?.visitorid, null, message = text, respondedMessage = respondedMessage)
    }

    /** Lets the visitor pick the file of a failed attachment message again. */
    fun openFilePicker(message: Message) {
        retryAttachmentMessage = message
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, PICK_FILE_REQUEST)
    }

    /**
     * A file picked again (for a failed attachment) is sent; a closed picker leaves the message as it
     * was. The camera explanation (302) and the settings dialog (305) closed (DismissHandler) look at
     * the camera permission again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 302 || requestCode == 305) return handleFileOrCameraRequest(this, requestCode)
        if (requestCode != PICK_FILE_REQUEST) return
        val uri = data?.data
        if (resultCode == Activity.RESULT_OK && uri != null) {
            lifecycleScope.launch { handleUri(uri) }
        } else {
            retryAttachmentMessage = null
        }
    }

    /** Copies the picked content into the chat's files (named as its provider names it); null when it can't be read. */
    suspend fun getFileFromUri(uri: Uri?): File? {
        if (uri == null) return null
        val resolver = context?.contentResolver ?: return null
        return withContext(Dispatchers.IO) {
            try {
                FileCacheHolder.writeFileToCacheDirectory(
                    resolver.openInputStream(uri),
                    FileCacheHolder.getFileName(FileCacheHolder.getFileNameFromUri(uri), TimeUtil.getCurrentTime())
                )
            } catch (e: Exception) {
                LiveChatUtil.log(e)
                null
            }
        }
    }

    /**
     * Writes the video at the uri, compressed, into the file (VideoCompressor); the failure when it
     * can't be read or written.
     */
    @JvmName("copyUriToFile")
    suspend fun copyUriToFile(context: android.content.Context, uri: Uri, file: File): Result<File> =
        withContext(Dispatchers.IO) {
            runCatching {
                VideoCompressor(context, uri, file).compress()
                file
            }
        }

    /** Previews the picked file, sent as an attachment message of the chat once confirmed; nothing picked sends nothing. */
    suspend fun processPickedFile(uri: Uri?) {
        var file = getFileFromUri(uri) ?: return
        val mimeType = context?.contentResolver?.getType(uri!!)
        val name = FileCacheHolder.getFileNameFromUri(uri)
        // An image is kept once its bounds are read, a video is kept (compressed when large)
        // under its send time; one that can't be kept is not sent.
        val isImage = mimeType?.startsWith("image/") == true
        if (isImage || mimeType?.startsWith("video/") == true) {
            val kept = Ref.ObjectRef<File?>()
            videoCompressCoroutine(name ?: file.name, TimeUtil.getCurrentTime(), if (isImage) file else null, kept, Ref.LongRef(),
                if (isImage) null else file, this, Ref.ObjectRef<Any?>().also { it.element = uri })
            file = kept.element ?: return
        }
        // The kept file is previewed over the screen and sent (uploadFile) once the visitor confirms.
        val content = Ref.ObjectRef<InputStream?>().also { it.element = withContext(Dispatchers.IO) { file.inputStream() } }
        uploadFileCoroutine(name ?: file.name, mimeType.orEmpty(), content, uri)
    }

    /**
     * Sends a file the visitor confirmed (a kept file, else the stream's content) as an attachment
     * message written at messageTime (ms; now when null).
     */
    fun uploadFile(
        inputStream: InputStream? = null,
        file: File?,
        mimeType: String?,
        fileSize: Long,
        fileName: String?,
        messageTime: Long?
    ) {
        // A file picked again for a failed attachment takes the failed message's place.
        retryAttachmentMessage?.let { chatViewModel.deleteMessage(it.chatId, it.id) }
        retryAttachmentMessage = null
        lifecycleScope.launch(Dispatchers.IO) {
            SendAttachmentCoroutine(file, messageTime, inputStream, fileName, fileSize, mimeType, this@ChatFragment, false)()
        }
    }

    /** Loads the chat again from the kept chats, with its queue wait and its draft in the input. */
    fun reload() {
        lifecycleScope.launch {
            loadChat()
            resetEditorState(conversationId ?: chid)
        }
    }

    /** Back on screen, the chat is read again, as it may have changed meanwhile. */
    override fun onResume() {
        super.onResume()
        // While the screen shows, the typed text goes to the chat as its draft every 3 seconds.
        draftHandler = ChatHandler(1, this).also { it.sendEmptyMessage(0) }
        if (chat != null) lifecycleScope.launch { refreshCurrentChat() }
        lifecycleScope.launch { ResumeChatContinuation(this@ChatFragment) }
        // While the screen shows, the SDK's word that the chat changed restores it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, android.content.IntentFilter("receivelivechat"))
        // This chat is the active one while the screen shows it; an ended chat then syncs its transcript.
        app.state.FontManager.getInstance().activeChatId = chat?.chid ?: chid
        lifecycleScope.launch { SyncTranscriptAction(this@ChatFragment)() }
    }

    override fun onPause() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        draftHandler?.removeCallbacksAndMessages(null)
        draftHandler = null
        super.onPause()
    }

    override fun onDestroyView() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(typingReceiver)
        // The screen going away for good closes the chat view: listeners are told, unread counts
        // reset; then an ended chat is not kept when the visitor's chats are not to be seen again.
        if (activity?.isFinishing == true) CoroutineScope(Dispatchers.Main.immediate).launch {
            CloseChatAction(this@ChatFragment)()
            withContext(Dispatchers.IO) { suspendTask(DeleteInactiveConversationTask(this@ChatFragment, null))(this) }
        }
        if (app.state.FontManager.getInstance().activeChatId == (chat?.chid ?: chid)) app.state.FontManager.getInstance().activeChatId = null
        timer?.cancel()
        timer = null
        endTimer?.cancel()
        endTimer = null
        super.onDestroyView()
    }

    /**
     * Puts the input back as the chat (found by this conversation id, else chat id) left it: its
     * draft with the cursor after it, or an empty field.
     */
    suspend fun resetEditorState(chid: String?) {
        val kept = withContext(Dispatchers.IO) { LiveChatUtil.getChatWithAnyId(chid) }
        // The draft is read by the view model's draft job; a chat not kept has none.
        if (kept != null) chatViewModel.loadDraftIntoConversation(kept.chid) else chatViewModel.draft.value = null
        if (view == null) return
        setTextAndSelect(chatViewHolder.inputField, chatViewModel.draft.value ?: "")
    }

    /**
     * Shows the time left of a queue wait of this many seconds that began at queueStartTime (ms),
     * as minutes and seconds, and has the timer look at the queue again when it is up. A wait
     * already over hides the view.
     */
    fun startCountDown(seconds: Int, queueStartTime: Long) {
        val remaining = queueStartTime + seconds * 1000L - System.currentTimeMillis()
        timer?.cancel()
        timer = null
        val queueTimeView = chatViewHolder.queueTimeView
        if (remaining <= 0L) {
            queueTimeView.visibility = View.GONE
            return
        }
        val left = (remaining + 999L) / 1000L
        queueTimeView.text = getString(R.string.siq_queue_wait_time, String.format(Locale.US, "%02d:%02d", left / 60, left % 60))
        queueTimeView.visibility = View.VISIBLE
        val queueTimer = Timer("siq-queue-countdown", true)
        queueTimer.schedule(QueueFinishTask(kotlin.jvm.internal.K_2(0), this), remaining)
        timer = queueTimer
    }

    /** Reads the chat with this chat id again from the kept chats. */
    suspend fun refreshChat(chid: String?) {
        chat = withContext(Dispatchers.IO, suspendTask(FetchChatByIdTask(chid, null))) as SalesIQChat?
    }

    /** The suspending block that one of the Java task classes (a SuspendLambda) is. */
    @Suppress("UNCHECKED_CAST")
    private fun suspendTask(task: Function2<Any?, Any?, Any?>) = task as suspend CoroutineScope.() -> Any?

    /**
     * Gives the preview above the input (the message replied to or edited) this share of the
     * screen's height; 0 collapses it.
     */
    fun setChatHeightPercent(percent: Float) {
        val extraLayout = chatViewHolder.extraLayout
        val params = extraLayout.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentHeight = percent
        extraLayout.visibility = if (percent == 0f) View.GONE else View.VISIBLE
        extraLayout.layoutParams = params
    }

    /**
     * Opens the preview above the input for the message replied to: it grows to its share of the
     * screen (HeightAnimationListener gives it a tenth and hides the divider), keeping the newest
     * message in view when it was; then the input takes the focus with the keyboard up
     * (ChatViewPostAction kind 1).
     */
    fun openMessagePreview() {
        val root = view ?: return
        val preview = chatViewHolder.extraLayout
        preview.layoutParams = preview.layoutParams.apply { height = 0 }
        preview.visibility = View.VISIBLE
        val animator = android.animation.ValueAnimator.ofInt(0, root.height / 10)
        animator.addUpdateListener(HeightAnimationListener(preview, isAtBottom(), this, 0, chatViewHolder))
        animator.start()
        chatViewHolder.inputField.post(ChatViewPostAction(1, this))
    }

    /** The send button works while something is typed and no send is under way (busy). */
    fun updateButtonState(busy: Boolean) {
        val hasText = chatViewHolder.inputField.text.toString().isNotBlank()
        chatViewHolder.endIcon.isEnabled = !busy && hasText
    }

    /** The attach button is offered while the input is empty and no message is being edited. */
    fun updateAttachButton() {
        val editing = chatViewModel.getCurrentEditMessage().value != null
        val empty = chatViewHolder.inputField.text.toString().isBlank()
        chatViewHolder.attachIcon.visibility = if (empty && !editing) View.VISIBLE else View.GONE
    }

    /** The position of the first message row in view (0: the newest); 0 before the list is laid out. */
    fun getFirstVisiblePosition(): Int = layoutManager?.findFirstVisibleItemPosition()?.takeIf { it != -1 } ?: 0

    /** The newest message is in view. */
    fun isAtBottom(): Boolean = getFirstVisiblePosition() == 0

    /** The button to the newest message shows only while the list is scrolled away from it. */
    fun updateFabVisibility() {
        if (view == null) return
        chatViewHolder.actionButton.visibility = if (isAtBottom()) View.GONE else View.VISIBLE
    }

    /** Puts the text in the field with the cursor after it. */
    fun setTextAndSelect(editText: EditText, text: String?) {
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }

    /**
     * Brings the newest message into view: at once, or, when forced, by a smooth scroll that ends
     * with the message's bottom on the list's bottom.
     */
    fun scrollToBottom(force: Boolean) {
        val recyclerView = chatViewHolder.recyclerView
        if (force) {
            recyclerView.smoothScrollToPosition(0)
        } else {
            layoutManager?.scrollToPosition(0)
        }
    }


    /** The chat runs a form, whose questions are answered before the chat starts. */
    var isFormActive = false

    /** The visitor may type the message that reopens the closed chat. */
    var isEditMode = false

    /** Set while the input is cleared during a load, so the keyboard stays as it is. */
    var isKeyboardVisible = false

    /** The load of the chat and its messages, while it runs. */
    var loadJob: Job? = null

    /** The visitor's message that reopens the chat, until the reopening ends. */
    var reopenedMessage: Message? = null

    /** A new chat waiting for its first message to be added before it starts. */
    var attachmentPicker: PendingNewChatStartData? = null

    /** A message waiting to be sent once it is added. */
    internal var cameraPicker: PendingSendMessageData? = null

    /** A chat waiting on the visitor's consent before it starts. */
    var filePicker: PendingConsentStartChatData? = null

    /** The chat's newest message, or null while none is loaded. */
    val lastMessage: Message?
        get() = chatViewModel.messagesStateFlow.value?.firstOrNull()

    /**
     * A step of the chat failed with this code: an invalid conversation closes the chat (status
     * 4, kept), tells the visitor and leaves the screen; any other error shows its message.
     */
    fun handleChatError(code: Int?, message: String?) {
        if (code == ChatErrorCode.INVALID_CONVERSATION_ID.code) {
            lifecycleScope.launch {
                InvalidConversationDialogCoroutine(code, this@ChatFragment)()
                val current = chat ?: return@launch
                withContext(Dispatchers.IO) { ConversationSyncer.syncConversation(current) }
                updateChatInput()
            }
        } else if (!message.isNullOrEmpty()) {
            ToastHelper.show(Toast.LENGTH_SHORT, message)
        }
    }

    /** The chat (by this chat id) failed to start: it is read again and the input works again. */
    suspend fun handleStartChatError(code: Int, chid: String?) {
        refreshChat(chid ?: this.chid)
        if (view == null) return
        chatViewHolder.msgEditText.isEnabled = true
        updateChatInput()
    }

    /**
     * Sends the visitor's kept question as the answer that moves the chat's form on; in a
     * triggered chat it answers the trigger's message (the newest one).
     */
    fun sendFormQuestion(isTriggered: Boolean) {
        val current = chat ?: return
        val question = current.question
        if (question.isNullOrEmpty()) return
        val answered = lastMessage
        if (isTriggered && answered != null) {
            sendTriggerReply(question, Message.RespondedMessage(answered.id, null))
        } else {
            sendMessage(null, question)
        }
        current.question = ""
        lifecycleScope.launch(Dispatchers.IO) { ConversationSyncer.syncConversation(current) }
    }

    /**
     * Asks the visitor to accept the privacy terms (the consent text, else a default one) before
     * the chat starts: accepting sends the chat's question, declining leaves the chat waiting on
     * consent (status 7), and closing the dialog puts the question back in the input. A caller
     * with its own question to send gives what accepting does (onAccept).
     */
    fun showConsentDialog(chat: SalesIQChat?, consent: String?, onAccept: android.content.DialogInterface.OnClickListener = ChatDialogClickListener(this, chat)) {
        val context = context ?: return
        android.app.AlertDialog.Builder(context)
            .setMessage(consent ?: getString(R.string.siq_consent_default))
            .setPositiveButton(R.string.siq_consent_accept, onAccept)
            .setNegativeButton(R.string.siq_consent_decline, ChatDialogClickListener(chat, this))
            .setOnCancelListener(ChatCancelListener(this, 0))
            .show()
    }

    /**
     * Sends the message in the chat once the visitor has accepted the privacy terms; while they
     * are still required (and not given with this call) the message waits as the chat's question
     * and the terms are shown.
     */
    fun sendMessageWithConsent(chat: SalesIQChat?, message: Message?, consentGiven: Boolean) {
        if (chat == null || message == null) return
        if (!consentGiven && LiveChatUtil.requireChatGDPRConsent()) {
            chat.question = message.content
            // Accepting sends the message (the callers send it now, so as to an available department).
            showConsentDialog(chat, LiveChatUtil.getChatConsentConfig(), ConfirmDialogClickListener2(this, chat, message, true))
            return
        }
        sendChatMessage(chat, message)
    }

    /**
     * Sends the question the visitor asked once the privacy terms are accepted: at once when the
     * department is available (showLoader, kept as a pending consent chat's isAvailable) or no
     * waiting time is set; otherwise it stays the chat's question while the waiting timer runs.
     */
    fun dispatchQuestion(chat: SalesIQChat?, message: Message?, showLoader: Boolean) {
        if (chat == null || message == null) return
        if (showLoader || LiveChatUtil.getChatWaitingTime() <= 0L) {
            sendMessageWithConsent(chat, message, true)
        } else {
            chat.question = message.content
            lifecycleScope.launch { showWaitingTimer(chat) }
        }
    }

    /** Sends the message in the chat, under the message's own id. */
    fun sendChatMessage(chat: SalesIQChat?, message: Message) {
        val chatId = chat?.chid ?: return
        chatViewModel.sendMessage(chat.convID, chatId, chat.visitorid, message.uniqueID ?: message.id, message = message.content ?: "")
    }

    /**
     * The chat (the one on screen when none is given) waits for its offline department: its
     * waiting timer starts now, kept with the chat, and counts down the channel's waiting time.
     */
    suspend fun showWaitingTimer(chat: SalesIQChat? = this.chat) {
        val waiting = chat ?: return
        val start = TimeUtil.getCurrentTime()
        waiting.waitingTimerStartTime = start
        withContext(Dispatchers.IO) { ConversationSyncer.syncConversation(waiting) }
        if (view == null) return
        startChatTimer(start, LiveChatUtil.getChatWaitingTime())
    }

    /**
     * Counts down a wait of this many seconds that began at startTime (ms); when it ends, the chat
     * no one took is left as missed (ChatIdSyncCoroutine). The end goes with the countdown's timer.
     */
    fun startChatTimer(startTime: Long, waitingSeconds: Long) {
        startCountDown(waitingSeconds.toInt(), startTime)
        val waiting = chat ?: return
        val end = ChatIdSyncCoroutine(this, waiting)
        val countdown = timer
        // A wait already over (no countdown runs) ends at once.
        if (countdown == null) {
            lifecycleScope.launch { end() }
            return
        }
        val left = startTime + waitingSeconds * 1000L - System.currentTimeMillis()
        countdown.schedule(object : java.util.TimerTask() {
            override fun run() { lifecycleScope.launch { end() } }
        }, left.coerceAtLeast(0L))
    }

    /** The notice of an offline department shows while the chat's department is known to be offline. */
    fun updateOfflineMessageView() {
        if (view == null) return
        val offline = DepartmentRepository.getDepartment(chat?.deptid)?.isOnline == false
        val notice = chatViewHolder.offlineMessageView
        notice.text = getString(R.string.siq_department_offline)
        notice.visibility = if (offline) View.VISIBLE else View.GONE
    }

    /** A closed (4) or missed (3) chat takes no input, unless the visitor is reopening it. */
    fun shouldDisableInput(): Boolean = (chat?.status == 3 || chat?.status == 4) && !isEditMode

    /** The input works as the chat allows, with its buttons to match. */
    fun updateChatInput() {
        if (view == null) return
        chatViewHolder.msgEditText.isEnabled = !shouldDisableInput()
        updateButtonState(false)
        updateAttachButton()
    }

    /**
     * Tells the visitor the file is too large to send; when pickAgain is set and a failed
     * attachment waits for its file, another file may be picked for it.
     */
    fun showFileSizeDialog(pickAgain: Boolean, fileName: String?) {
        val context = context ?: return
        val builder = android.app.AlertDialog.Builder(context)
            .setMessage(if (fileName == null) getString(R.string.siq_file_size_exceeded) else getString(R.string.siq_file_size_exceeded_named, fileName))
            .setNegativeButton(R.string.siq_ok, null)
        val failed = retryAttachmentMessage
        if (pickAgain && failed != null) {
            builder.setPositiveButton(R.string.siq_pick_another_file, MessageRetryListener(this, failed, 1))
        }
        builder.show()
    }

    /** Keeps the text typed in the input as the chat's draft. */
    fun saveDraft() {
        val current = chat ?: return
        val text = chatViewHolder.msgEditText.text.toString()
        current.draft = text
        // Kept by the view model's draft job (saveDraftMessage) for the screen's chat.
        lifecycleScope.launch(Dispatchers.IO) { chatViewModel.saveDraftMessage(current.chid, text) }
    }

    /** The reopen row offers its button, and the input takes the message that reopens the chat. */
    fun updateReopenLayout() {
        chatViewHolder.reopenButton.text = getString(R.string.siq_reopen_chat)
        updateChatInput()
    }

    /**
     * Reopens the closed chat with the message typed in the input: the input is dimmed until the
     * reopening ends, and the message is added (tagged "reopen") for the event hub to reopen with.
     */
    fun reopenChat() {
        val current = chat ?: return
        val text = chatViewHolder.msgEditText.text.toString()
        if (text.isBlank()) return
        val time = TimeUtil.getCurrentTime()
        val message = Message(current.chid, time.toString(), text, Message.e_2.Sending, time)
        message.uniqueID = message.id
        message.conversationId = current.convID
        reopenedMessage = message
        chatViewHolder.overlayLayout.alpha = 0.5f
        chatViewHolder.msgEditText.alpha = 0.5f
        chatViewHolder.msgEditText.isEnabled = false
        chatViewModel.addMessage(message, "reopen")
    }

    /**
     * The reopening's department could not take the chat: the chat is reopened by the first commit's
     * rule (reopenChatCoroutine) among the channel's departments that can take it. A chat must wait
     * for an online department when the channel takes no chats while its operators are offline; the
     * departments known to be offline can't take it then.
     */
    fun retryWithFallbackDepartment(message: Message?) {
        val current = chat ?: return
        val mustWait = !LiveChatUtil.enableChatInOfflineMode()
        val departments = DepartmentRepository.getDepartments(null, null, false).orEmpty().filter { !mustWait || it.isOnline != false }
        lifecycleScope.launch { reopenChatCoroutine(departments, mustWait, current, this@ChatFragment, message) }
    }

    /** Reopens the chat, sending the visitor's message in it when there is one. */
    fun reopenConversation(message: Message?, chat: SalesIQChat) {
        chatViewModel.reopenConversation(message?.content, chat.visitorid, message?.id ?: TimeUtil.getCurrentTime().toString(), chat.chid, ChatViewModel.ChatEventSource.ADD_MESSAGE_COMPLETE)
    }

    /**
     * The pre-chat form opened in reopen mode has reopened the chat (its result names the chat):
     * the screen takes the kept chat back and loads its messages.
     */
    fun reOpenChatWithForm(requestKey: String, result: Bundle, chat: SalesIQChat) {
        val chid = result.getString("chid") ?: chat.chid
        lifecycleScope.launch {
            this@ChatFragment.chat = withContext(Dispatchers.IO) { LiveChatUtil.getChat(chid) } ?: chat
            updateQueueLayout()
            loadLatestMessages()
        }
    }

    /**
     * Adds the visitor's question to the chat once its department is known: it is sent (after the
     * privacy terms are accepted, when they are required) when the department is online or no
     * waiting time is set; otherwise it is kept as the chat's question while the waiting timer runs.
     */
    fun addUserMessage(chat: SalesIQChat?, question: String?, consent: String?, isOnline: Boolean, respondedMessage: Message.RespondedMessage?) {
        val current = chat ?: return
        if (question.isNullOrEmpty()) return
        if (LiveChatUtil.requireChatGDPRConsent()) {
            current.question = question
            // Accepting answers the trigger's message; else the question is added first and the chat
            // starts once it is ("consent_start_chat"), as below by whether the department is online.
            val onAccept = if (respondedMessage != null) {
                RetryMessageClickListener(this, respondedMessage, question, 0)
            } else {
                val time = TimeUtil.getCurrentTime()
                val message = Message(current.chid, time.toString(), question, Message.e_2.Sending, time)
                message.uniqueID = message.id
                message.conversationId = current.convID
                ConfirmDialogClickListener2(this, current, kotlin.jvm.internal.Ref.ObjectRef<Message>().apply { element = message }, isOnline)
            }
            showConsentDialog(current, consent, onAccept)
            return
        }
        if (isOnline || LiveChatUtil.getChatWaitingTime() <= 0L) {
            chatViewModel.sendMessage(current.convID, current.chid, current.visitorid, null, message = question, respondedMessage = respondedMessage)
        } else {
            current.question = question
            lifecycleScope.launch { showWaitingTimer(current) }
        }
    }

    /** Leaves the chat screen: ChatActivity shows only this screen, so it ends. */
    fun popBackStack() {
        activity?.finish()
    }

    /** Loads the chat's messages again, the newest included. */
    suspend fun loadLatestMessages() {
        startChat()
    }

    /** Starts the camera (or the chooser between photo and video); what it took is uploaded. */
    val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultListener(3))

    /** What the camera took is uploaded (ChatResultListener's kind 3 runs it off the main thread). */
    suspend fun handleCapturedResult(result: ActivityResult) = chatStateCoroutine(result)

    /** Asks for the camera permission: granted opens the camera, refused tells why (ChatResultListener's kind 0). */
    val startActivityLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), resultListener(0))

    /** The picker of the file-upload card's files; they go once they are within the card's limits (kind 2). */
    val fileUploadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultListener(2))

    /** Opens the file-upload card's picker (more than one file when the card takes more than one). */
    fun retryFileUpload(message: Message) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        if ((message.meta?.inputCard?.maximumLimit ?: 1) > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        fileUploadLauncher.launch(intent)
    }

    /** The chat screen's result listener of the kind, as the launcher's callback of its result type. */
    @Suppress("UNCHECKED_CAST")
    private fun <O> resultListener(kind: Int): ActivityResultCallback<O> = ChatResultListener(kind, this) as ActivityResultCallback<O>

    /** Opens the camera to send a photo or a video in the chat. */
    fun openCamera() {
        lifecycleScope.launch { cameraCaptureCoroutine() }
    }

    /** The attach button's dialog: a file (DialogClickHandler kind 5, the picker) or the camera. */
    fun showAttachDialog() {
        val context = context ?: return
        val pickFile = DialogClickHandler(5, this)
        alertDialog = android.app.AlertDialog.Builder(context)
            .setItems(arrayOf(getString(R.string.siq_attach_file), getString(R.string.siq_attach_camera))) { dialog, which ->
                if (which == 0) pickFile.onClick(dialog, which) else openCamera()
            }
            .show()
    }

    /** The chat's menu: ending it while it is open or waiting, mailing the transcript of a chat with messages. */
    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: android.view.MenuInflater) {
        val current = chat ?: return
        if (current.status != 3 && current.status != 4) menu.add(0, R.id.siq_menu_end_chat, 0, R.string.siq_end_chat)
        if (lastMessage != null) menu.add(0, R.id.siq_menu_mail_transcript, 1, R.string.siq_mail_transcript)
    }

    /** A menu item asks first; its dialog's button is DialogClickHandler (kind 2 ends the chat, kind 0 mails the transcript). */
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        val (message, kind) = when (item.itemId) {
            R.id.siq_menu_end_chat -> R.string.siq_end_chat_confirm to 2
            R.id.siq_menu_mail_transcript -> R.string.siq_mail_transcript_confirm to 0
            else -> return false
        }
        val handler = DialogClickHandler(kind, this)
        val dialog = android.app.AlertDialog.Builder(requireContext()).setMessage(message)
            .setPositiveButton(item.title, handler).setNegativeButton(android.R.string.cancel, null).show()
        // Ending the chat closes the dialog itself; offline the dialog stays.
        if (kind == 2) dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener { handler.onClick(dialog, android.app.AlertDialog.BUTTON_POSITIVE) }
        alertDialog = dialog
        return true
    }

    /** The uri the camera is handed to write into the file. */
    fun getFileUri(file: File): Uri = Uri.fromFile(file)

    /** Sends the photo or video the camera wrote (the one of the two files that has content). */
    suspend fun uploadAttachment() {
        val taken = listOfNotNull(ConversationState.photoUri, ConversationState.videoUri)
            .firstOrNull { uri -> uri.path?.let { File(it).length() > 0L } == true } ?: return
        processPickedFile(taken)
    }

    /** Reads the chat again (the camera permission was just granted). */
    fun refreshChatAsync() {
        lifecycleScope.launch { refreshChat(chat?.chid ?: chid) }
    }

    /** Hands the typed text to the chat as its draft while the screen shows. */
    var draftHandler: ChatHandler? = null

    /** The typed text last handed to the chat as its draft. */
    var draftText: String? = null

    /** The 100 ms ticks a voice note has been recording, and the most it may take. */
    var elapsedTicks = 0
    var totalTicks = 0

    /** A voice note is recording, since lastActionTime (ms). */
    var hasTriggered = false
    var lastActionTime = 0L

    /** Ticks the recording time of a voice note. */
    var recordingHandler: ChatHandler? = null

    /** The chat with this one's chat id, read again from the kept chats. */
    fun fetchChatByChatId(chat: SalesIQChat?): SalesIQChat? = LiveChatUtil.getChat(chat?.chid)

    /** Ticks the end timer's countdown while it shows. */
    var endTimer: Timer? = null

    /** Counts down the time left on the end timer that began at startTime and ends the chat at endTime (ms); no time left hides it. */
    fun startCountdown(startTime: Long, endTime: Long) {
        endTimer?.cancel()
        endTimer = null
        if (view == null) return
        val endTimerView = chatViewHolder.endTimerView
        val remaining = endTime - maxOf(startTime, System.currentTimeMillis())
        if (endTime <= 0L || remaining <= 0L) {
            endTimerView.visibility = View.GONE
            return
        }
        fun show(left: Long) {
            val seconds = (left + 999L) / 1000L
            endTimerView.text = getString(R.string.livechat_chat_end_timer, String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60))
        }
        show(remaining)
        endTimerView.visibility = View.VISIBLE
        val countdown = Timer("siq-end-countdown", true)
        countdown.schedule(object : java.util.TimerTask() {
            override fun run() {
                val left = endTime - System.currentTimeMillis()
                endTimerView.post { if (left > 0L) show(left) else endTimerView.visibility = View.GONE }
                if (left <= 0L) cancel()
            }
        }, 1000L, 1000L)
        endTimer = countdown
    }

    /**
     * Scrolls the list until the message is in view, its row offset from the list's bottom (px);
     * source names who asked (2: the scroll button). A message no longer listed is not scrolled to.
     */
    fun scrollToMessage(message: Message, offset: Int, source: Int) {
        val position = messageAdapter?.getMessages()?.indexOfFirst { it?.id == message.id } ?: -1
        LiveChatUtil.log("ChatRecyclerView: scroll to message at $position for $source")
        if (position < 0) return
        lifecycleScope.launch { smoothLandingCoroutine(chatViewHolder.recyclerView, position, false, offset, null, this@ChatFragment) }
    }

    /** The input was touched: while the newest message is in view, the list keeps it there as the keyboard shrinks it. */
    fun attachLayoutListener() {
        isInputEnabled = isAtBottom()
    }

    companion object {
        /**
         * Keeps the chat's question as the visitor's message waiting to be sent in the chat, and
         * clears it from the chat; a chat without a question has nothing to send.
         */
        @JvmStatic
        fun scheduleProactiveQuestion(chat: SalesIQChat?) {
            val question = chat?.question
            if (chat == null || question.isNullOrEmpty()) return
            val time = TimeUtil.getCurrentTime()
            val message = Message(chat.chid, time.toString(), question, Message.e_2.Sending, time)
            message.uniqueID = message.id
            message.conversationId = chat.convID
            chat.question = ""
            Thread {
                MessageRepository().saveMessage(message)
                ConversationSyncer.syncConversation(chat)
            }.start()
        }

        /** The value boxed as a kotlin.Result, as Kotlin boxes one, for the Java continuations. */
        @JvmStatic
        fun boxResult(value: Any?): Any = Result.success(value)

        /** The request of the file picker opened for a failed attachment. */
        const val PICK_FILE_REQUEST = 301

        /** The fragment's resetEditorState, for the Java continuations that resume it. */
        @JvmStatic
        suspend fun resetEditorState(fragment: ChatFragment, chid: String?) = fragment.resetEditorState(chid)

        /** The fragment's processPickedFile, for the callers that hand it the fragment. */
        @JvmStatic
        suspend fun processPickedFile(fragment: ChatFragment, uri: Uri?) = fragment.processPickedFile(uri)

        /** The fragment's initiateTrigger, for the Java continuation that resumes it. */
        @JvmStatic
        suspend fun initiateTrigger(fragment: ChatFragment) = fragment.initiateTrigger()
    }

    /** The chat of the screen's ids from the kept chats: by its conversation id, else its chat id. */
    fun fetchChat(): SalesIQChat? = LiveChatUtil.getChatFromConvID(conversationId) ?: LiveChatUtil.getChat(chid)

    /**
     * Collapses the preview above the input (and shows the divider again) unless a message is
     * being replied to or edited.
     */
    fun dismissPreview() {
        if (chatViewModel.getReplyMessageUId().value == null && chatViewModel.getCurrentEditMessage().value == null) {
            viewutils.ViewUtils.show(chatViewHolder.divider)
            setChatHeightPercent(0f)
        }
    }

    /** The chat the device's push token was last asked to be registered for; null for the visitor alone. */
    var deviceTokenChatId: String? = null

    /** The device's push token has been asked to be registered since the screen was made. */
    var isDeviceTokenRequested = false

    /** Asks for the device's push token to be registered for the conversation (null: for the visitor alone). */
    fun requestDeviceToken(conversation: CurrentConversation?) {
        deviceTokenChatId = conversation?.conversation?.chid
        isDeviceTokenRequested = true
    }

    /** Shows or hides the loading indicator over the message list. */
    fun showLoading(show: Boolean) {
        if (view != null) chatViewHolder.loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The indicator shows while a sync by the conversation's id runs for a known conversation. */
    fun updateMessageListLoadingState(isLoading: Boolean, isIdentifierSync: Boolean, isConnected: Boolean) {
        showLoading(isLoading && isIdentifierSync && isConnected)
    }

    fun setLiveChatUtilBusy(busy: Boolean) {
        LiveChatUtil.setBusy(busy)
    }

    /**
     * The send button: the typed text leaves the input and is sent, through the chat's form and
     * the privacy terms while they apply (SendTextHandler); nothing typed sends nothing.
     */
    fun onSendClicked() {
        val text = chatViewHolder.inputField.text.toString().trim()
        if (text.isEmpty()) return
        chatViewHolder.inputField.setText("")
        lifecycleScope.launch { suspendTask(SendTextHandler(this@ChatFragment, text, null))(this) }
    }

    /**
     * Sends the text as the visitor's answer that moves the chat's form on (as its question, see
     * sendFormQuestion); without a chat it goes as a plain message.
     */
    fun sendText(text: String) {
        val current = chat ?: return sendMessage(null, text)
        // A form step that asks for a detail takes the text as its answer; a card number is
        // confirmed before it goes.
        if (lastMessage?.meta?.inputCard != null || isCreditCardNumber(text)) return submitFormAnswer(text)
        current.question = text
        sendFormQuestion(current.isTriggeredChat)
    }

    /**
     * Asks the visitor to accept the privacy terms before the text is sent: accepting runs
     * onAccept, declining or closing the dialog puts the text back in the input.
     */
    fun showConsentDialog(text: String, onAccept: android.content.DialogInterface.OnClickListener) {
        val context = context ?: return
        android.app.AlertDialog.Builder(context)
            .setMessage(LiveChatUtil.getChatConsentConfig() ?: getString(R.string.siq_consent_default))
            .setPositiveButton(R.string.siq_consent_accept, onAccept)
            .setNegativeButton(R.string.siq_consent_decline, ChatDialogClickListener2(this, text, 1))
            .setOnCancelListener(ChatCancelListener2(this, text, 1))
            .show()
    }

    /** Picks a file to send in the chat (from the attach dialog); what was picked is sent as a file picked in the chat is. */
    val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultListener(4))

    /** Sends the file picked in the attach dialog (ChatResultListener's kind 4, on the app's scope). */
    suspend fun handleAttachmentResult(result: ActivityResult) {
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) processPickedFile(uri)
    }

    /** Sends the picked photo or video as a file picked in the chat is. */
    suspend fun sendPickedMedia(uri: Uri) = processPickedFile(uri)

    /** The dialog the screen shows now (a message's retract confirmation), or null. */
    var alertDialog: android.app.AlertDialog? = null

    /**
     * Sends a visitor's message that failed again (RetrySendingMessage): its file, when too large
     * to go again, is shown as such; a failure to resend is told in a toast.
     */
    fun resendMessage(message: Message) {
        lifecycleScope.launch { chatViewModel.retrySendingMessage(message) }
    }

    /**
     * Acts on the message of a long-press action in the list: locate scrolls to it, delete drops
     * it from the chat kept on the device (ending a reply to it).
     */
    fun bindMessagePreview(messageOperationData: app.chat.model.MessageOperationData) {
        val message = messageOperationData.message ?: return
        when (messageOperationData.action) {
            entities.MessageAction.locate -> scrollToMessage(message, 0, 0)
            entities.MessageAction.delete -> chatViewModel.deleteMessage(message.chatId ?: chat?.chid, message.id, true)
            else -> LiveChatUtil.log("No preview for message action: ${messageOperationData.action}")
        }
    }

    /** The visitor picked another department: the chat is kept under it and its offline notice follows it. */
    fun changeDepartment(department: com.zoho.livechat.android.modules.core.domain.entities.Channel.Department) {
        val current = chat ?: return
        current.deptid = department.id
        current.departmentName = department.name
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { ConversationSyncer.syncConversation(current) }
            updateOfflineMessageView()
        }
    }

    /**
     * A message was long-pressed: the actions the settings allow (resend only for a message that
     * failed to go) are offered, and the one picked is done by MessageActionHandler.
     */
    fun showMessageActions(message: Message?) {
        val context = context ?: return
        if (message == null) return
        val actions = listOf(entities.MessageAction.resend, entities.MessageAction.copy, entities.MessageAction.delete,
            entities.MessageAction.locate, entities.MessageAction.retract)
            .filter { chatViewModel.isActionEnabled(it) && (it != entities.MessageAction.resend || Message.e_2.isFailed(message.status)) }
        alertDialog = android.app.AlertDialog.Builder(context)
            .setItems(actions.map { it.name }.toTypedArray()) { _, which ->
                MessageActionHandler(this).invoke(app.chat.model.MessageOperationData(message, actions[which]))
            }
            .show()
    }

    /** Tells the visitor that the step with this action code failed. */
    fun showErrorToast(action: Int) {
        LiveChatUtil.log("Chat action $action failed")
        ToastHelper.show(Toast.LENGTH_SHORT, getString(R.string.livechat_error_try_again))
    }

    /** Places the screen's notices: under the header while an attended chat shows it (ChatFlagRunnable). */
    val variableSnackbarPlugin = VariableSnackbarPlugin()

    /** The typing note is on show (set for its whole show-wait-hide run, see showTypingIndicator). */
    var isScrolledToEnd = false

    /** The typing note's exit animation. */
    val lazyUi2: Lazy<android.view.animation.Animation?> = lazy { context?.let { android.view.animation.AnimationUtils.loadAnimation(it, android.R.anim.fade_out) } }

    /** The typing note's entry animation. */
    val lazyUi3: Lazy<android.view.animation.Animation?> = lazy { context?.let { android.view.animation.AnimationUtils.loadAnimation(it, android.R.anim.fade_in) } }

    /**
     * Hears the SDK's broadcasts ("receivelivechat"): "typing" for the chat on screen shows (or,
     * with "typing" false, hides) the note that its attender (the "attender" named, else the
     * chat's) is typing.
     */
    val typingReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: Intent?) {
            if (intent?.getStringExtra("message") != "typing") return
            if (intent.getStringExtra("chid") != (chat?.chid ?: chid)) return
            val typing = intent.getBooleanExtra("typing", true)
            val attender = intent.getStringExtra("attender")
            lifecycleScope.launch { showTypingIndicator(typing, attender) }
        }
    }

    /**
     * Shows the image of a bot's card message full screen (ViewBotCardImageActivity), titled by the
     * message's text; a message without a card image opens nothing.
     */
    fun openBotCardImage(message: Message) {
        val image = message.meta?.displayCard?.image
        if (image.isNullOrEmpty()) return
        startActivity(Intent(requireContext(), com.zoho.livechat.android.ViewBotCardImageActivity::class.java)
            .setData(Uri.parse(image))
            .putExtra("title", message.content))
    }

    /** The size the content resolver gives the picked content (bytes), or null when it tells none. */
    fun getFileSize(uri: Uri): Long {
        val resolver = context?.contentResolver ?: return 0L
        return runCatching {
            resolver.query(uri, arrayOf(android.provider.OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE)
                if (column != -1 && cursor.moveToFirst() && !cursor.isNull(column)) cursor.getLong(column) else null
            }
        }.getOrNull() ?: 0L
    }

    /** The picked content's stream, or null when it can't be opened. */
    fun openUriStream(uri: Uri): InputStream? = context?.contentResolver?.openInputStream(uri)

    /**
     * The message carrying the kept file (of mimeType, fileSize bytes, named fileName) in the chat
     * on screen, under fileId (its id and time); null while no chat is on screen.
     */
    fun createAttachmentMessage(file: File, mimeType: String?, fileSize: Long, fileName: String?, fileId: Long): Message? {
        val type = when {
            mimeType?.startsWith("image") == true -> Message.f_2.Image
            mimeType?.startsWith("video") == true -> Message.f_2.Video
            mimeType?.startsWith("audio") == true -> Message.f_2.Audio
            else -> Message.f_2.File
        }
        val message = app.chat.messages.ChatServiceScope.createMessage(chat, null, fileId, chat?.visitorid, null, null, type, Message.e_2.Sending)
            ?: return null
        message.attachment = Message.Attachment(mimeType, file.absolutePath, null, fileSize, fileName, mimeType)
        message.extras = Message.Extras(file.absolutePath, file.name, fileSize, -1L, null, entities.MessageExtrasType.Attachment)
        return message
    }

    /** Tells the visitor a file is too large; when pickAgain is set, another pick runs onPickAgain. */
    fun showFileSizeExceededDialog(pickAgain: Boolean, onPickAgain: () -> Unit) {
        val context = context ?: return
        val builder = android.app.AlertDialog.Builder(context)
            .setMessage(R.string.siq_file_size_exceeded)
            .setNegativeButton(R.string.siq_ok, null)
        if (pickAgain) builder.setPositiveButton(R.string.siq_pick_another_file) { _, _ -> onPickAgain() }
        alertDialog = builder.show()
    }

    /**
     * The chat's form is done and its department known: the chat on screen becomes it, and its
     * kept question is sent (after the privacy terms are accepted, when they are required).
     */
    fun onChatLoaded(chat: SalesIQChat) {
        this.chat = chat
        updateQueueLayout()
        updateChatInput()
        val question = chatViewModel.getQuestionBlocking(chat.chid) ?: return
        if (LiveChatUtil.requireChatGDPRConsent()) {
            sendMessageWithConsent(chat, question, false)
            return
        }
        sendChatMessage(chat, question)
        chat.question = ""
        lifecycleScope.launch(Dispatchers.IO) { ConversationSyncer.syncConversation(chat) }
    }

    /**
     * Sends the question's text as the visitor's answer to the chat's waiting form step (the
     * newest message when no step is marked); the chat's kept question is then spent.
     */
    fun sendFormQuestion(question: Message) {
        val current = chat ?: return
        val text = question.content
        if (text.isNullOrEmpty()) return
        val step = chatViewModel.currentFormMessage ?: lastMessage
        if (step != null) sendTriggerReply(text, Message.RespondedMessage(step.id, null)) else sendMessage(question.uniqueID, text)
        current.question = ""
        lifecycleScope.launch(Dispatchers.IO) { ConversationSyncer.syncConversation(current) }
    }

    /** The visitor's text as a message of the chat (sent, written now); null without a chat or a text. */
    fun createMessage(chat: SalesIQChat?, text: String?): Message? {
        if (chat == null || text.isNullOrEmpty()) return null
        val time = TimeUtil.getCurrentTime()
        return Message(chat.chid, time.toString(), text, Message.e_2.Sent, time).also {
            it.uniqueID = it.id
            it.conversationId = chat.convID
        }
    }

    /** Turns the card-number setting of a message into its meta. */
    val gsonLazy: Lazy<com.google.gson.Gson> = lazy { com.google.gson.Gson() }

    /** A card-number answer waits for the visitor to say how it goes; the input waits with it. */
    var creditCardPending = false

    /** Whether the text is a payment card number: 13 to 19 digits (spaces and dashes aside) that pass the Luhn check. */
    fun isCreditCardNumber(text: String): Boolean {
        val digits = text.replace(" ", "").replace("-", "")
        if (digits.length !in 13..19 || !digits.all { it.isDigit() }) return false
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (if (d * 2 > 9) d * 2 - 9 else d * 2) else d
        }.sum()
        return sum % 10 == 0
    }

    /**
     * The visitor's answer to the waiting form step: a card number is first confirmed (sent masked,
     * with the card-number meta, or as text); any other answer goes at once.
     */
    fun submitFormAnswer(text: String) {
        val isCard = isCreditCardNumber(text)
        if (isCard) {
            creditCardPending = true
            chatViewHolder.progressIndicator.show()
            chatViewHolder.inputField.isEnabled = false
        }
        ShowRetryDialogContinuation(this, !isCard, SuccessCallback { answer, masked ->
            CreditCardMetaLambda(this).invoke(answer ?: text, isCard && masked)
        }, text)
    }

    /**
     * Submits the visitor's answer (with its meta) to the newest message: when it is a form step
     * asking for an email or a phone number, only a well-formed one is taken, else the visitor is
     * told why. callback hears whether the answer went.
     */
    fun sendFormInput(finalMessage: String, meta: Message.Meta?, callback: ((Boolean) -> Unit)? = null) {
        val step = lastMessage
        val error = Ref.ObjectRef<String?>()
        when (step?.meta?.inputCard?.type) {
            Message.f_2.VisitorEmail ->
                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(finalMessage).matches()) error.element = getString(R.string.siq_form_invalid_email)
            Message.f_2.VisitorPhone ->
                if (!android.util.Patterns.PHONE.matcher(finalMessage).matches()) error.element = getString(R.string.siq_form_invalid_phone)
            else -> {}
        }
        val success = Ref.BooleanRef().apply { element = error.element == null }
        val draft = Ref.ObjectRef<String?>().apply { element = finalMessage }
        lifecycleScope.launch {
            FormSubmitContinuation(callback, success, this@ChatFragment, step?.meta?.inputCard != null, draft, error, meta)
        }
    }

    /**
     * Sends the text as the visitor's answer to the chat's waiting form step (the newest message
     * when no step is marked), naming the kind of detail it gives.
     */
    fun sendContextMessage(text: String, type: Message.f_2) {
        val step = chatViewModel.currentFormMessage ?: lastMessage ?: return sendMessage(null, text)
        sendTriggerReply(text, Message.RespondedMessage(step.id, listOf(Message.RespondedMessage.Value(text, type.name))))
    }

    /** Sends the visitor's text in the chat on screen with its meta (a card number's setting); without meta it goes as a plain message. */
    fun sendCardMessage(text: String, meta: Message.Meta? = null) {
        val current = chat
        if (meta == null || current == null) return sendMessage(null, text)
        val time = TimeUtil.getCurrentTime()
        val message = Message(meta)
        message.chatId = current.chid
        message.id = time.toString()
        message.uniqueID = message.id
        message.conversationId = current.convID
        message.content = text
        message.serverTime = time
        chatViewModel.addMessage(message)
    }

    /** The view model shows the chat's conversation and its messages. */
    fun loadChatData() {
        val current = chat ?: return
        chatViewModel.setAndRefreshCurrentConversationData(current.convID, current.chid)
    }

    /**
     * Hears the SDK's broadcasts ("receivelivechat"): "refreshchat" for the chat on screen (or for
     * no chat named) restores it from the kept chats, with its timers and its draft.
     */
    val refreshReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: Intent?) {
            if (intent?.getStringExtra("message") != "refreshchat") return
            val changed = intent.getStringExtra("chid")
            if (changed != null && changed != (chat?.chid ?: chid)) return
            lifecycleScope.launch {
                restoreChat()
                // An ended chat offers no end.
                activity?.invalidateOptionsMenu()
            }
        }
    }

    /** A tapped feedback message that carries the visitor's rating opens the feedback dialog with it. */
    fun onMessageClicked(message: Message?) {
        if (message?.messageType != Message.MessageType.Feedback) return
        lifecycleScope.launch { FeedbackDialogCoroutine(this@ChatFragment, message).run() }
    }

    /** The scroll-to-bottom button follows the list again once the preview above the input is closed. */
    fun updateAdvertiseBadge() {
        updateFabVisibility()
    }

    /** Opens the downloaded file in an app that views its type; a file no app takes is left as it is. */
    fun openFile(file: File) {
        val context = context ?: return
        val type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(context, "uk.elvivel.pathfinder.fileprovider", file), type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(context.packageManager) != null) startActivity(intent)
    }

    /**
     * Sends the visitor's answer to a card (the newest message): the text shown, with the values
     * chosen (JSON of {value, label} options, else one value) as the reply to the card. Answers
     * whether it went: not without a chat id.
     */
    fun sendMessage(text: String, type: Message.f_2?, values: String?, meta: Message.Meta?): Boolean {
        val chatId = chat?.chid ?: chid ?: return false
        val chosen = try {
            gsonLazy.value.fromJson(values, Array<Message.RespondedMessage.Value>::class.java)?.toList()
        } catch (e: com.google.gson.JsonParseException) {
            null
        } ?: listOf(Message.RespondedMessage.Value(values, text))
        chatViewModel.sendMessage(chat?.convID ?: conversationId, chatId, chat?.visitorid, null, message = text, respondedMessage = Message.RespondedMessage(lastMessage?.id, chosen))
        return true
    }

    /** The text typed in the search of a choice card; null when none is typed. */
    @JvmField
    var searchText: String? = null

    /** The search typed, or empty. */
    fun currentQuery(): String = searchText ?: ""
    /** Shows the messages in the list (newest first), in place of those shown. */
    fun updateMessages(messages: List<Message?>) {
        messageAdapter?.setMessages(messages)
    }

    /** Carries out the trigger the screen was opened for, as its arguments name it (the action, bot and custom action). */
    suspend fun initiateTrigger() {
        triggerAction(arguments ?: Bundle())
    }

    /**
     * Starts the trigger the screen was opened for: while a bot's chat waits for the trigger (its
     * details kept for this conversation) the input waits too, and the trigger is carried out once
     * the wait times out; else it is carried out at once.
     */
    suspend fun startTrigger() {
        val details = app.triggers.dispatch.TriggerManager.getWaitingChatDetails(conversationId)
        if (details == null) {
            initiateTrigger()
            return
        }
        chatViewHolder.inputField.isEnabled = false
        chatViewHolder.overlayLayout.alpha = 0.38f
        BotTriggerTimeoutContinuation(this, details)
    }
}

// The views of ChatMessageViews under the names that the screen's other code gives them.

/** The input field, under the name the event hub gives it. */
val ChatMessageViews.msgEditText: EditText
    get() = inputField

/** The message list, under the name the click handlers give it. */
val ChatMessageViews.chatRecyclerView: RecyclerView
    get() = recyclerView

/** The estimated wait of a chat in the queue, shown while it counts down. */
val ChatMessageViews.queueTimeView: TextView
    get() = counterView

/** The attach button beside the input, shown while the input is empty. */
val ChatMessageViews.attachIcon: ImageView
    get() = leadingIcon

/** The mark of new messages that arrived below while the list was scrolled up. */
val ChatMessageViews.newMessagesMark: TextView
    get() = labelView

/** The notice shown above the list while the chat's department is offline. */
val ChatMessageViews.offlineMessageView: TextView
    get() = descriptionView

/** Shown over the list while the chat's messages are first synced. */
val ChatMessageViews.loadingView: ProgressBar
    get() = loadingBar

/** At the top: the time left before the attended chat's end timer ends it; tapped, the chat goes on. */
val ChatMessageViews.endTimerView: TextView
    get() = subtitleView

/** At the top: offers a chat joined late to read its info again; tapped, it does so and hides. */
val ChatMessageViews.floatingLateLyt: TextView
    get() = titleText

/** The button in the reopen row that reopens a closed chat. */
val ChatMessageViews.reopenButton: TextView
    get() = footerText
