/*
 * Holds the chat SDK's shared state in one object. There are lazily made repositories and caches,
 * a notification sound cache kept in step with files on disk, and the bookkeeping of chat starts
 * waiting for a result. A start lives under one key in three concurrent collections: pendingIds
 * marks it waiting, and successes and failures hold its callers. verifyChatStart refuses a key
 * still waiting. deliverResult, or clearPendingStart, later removes the key from all three
 * together. The lazy repository fields reach the init provider's application on first read, so
 * that must be set before they are touched. Job helpers hand the actual work to coroutine bodies
 * and only pass their arguments along.
 */
package app.consent

import android.app.Application
import app.chat.ChatModule
import app.conversation.ChatInfo
import app.util.ChatSessionStore
import cache.ChatCache
import callback.ChatResultCallback
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import conversation.fields.ConversationsRepositoryWrapper
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import repository.ChatRepository
import result.ChatResult

/**
 * The chat SDK's core as the consent and sound steps use it: where the notification sounds are
 * cached (one <key>.mp3 file per sound) and which of them are applied to chats and calls.
 */
object ChatManager {
    /** The directory the sound cache lives under; the app's files directory once the SDK starts. */
    @Volatile
    var filesDir: File? = null

    /** The cached sounds now applied, by sound key. */
    @JvmStatic
    val appliedSounds: MutableMap<String, String> = ConcurrentHashMap()

    /** The chat SDK's file cache, made on first use. */
    @JvmStatic
    val cacheService: Lazy<Any> = lazy { ChatCache() }

    /** Ends with a separator so that a sound key and .mp3 can be appended. */
    val soundDirectory: String
        get() = File(filesDir ?: File(System.getProperty("java.io.tmpdir")), "siq_sounds").path + File.separator

    /**
     * Applies every sound whose file is cached and not empty; a sound whose file is gone or empty is
     * no longer applied.
     */
    @JvmStatic
    fun applySounds() {
        // listFiles gives null when the directory does not exist, and orEmpty turns that into no
        // files, so every applied sound is then dropped. Only .mp3 files longer than zero bytes
        // count, so an empty file is treated as absent.
        val cached = File(soundDirectory).listFiles { file -> file.name.endsWith(".mp3") && file.length() > 0L }.orEmpty()
        // The key is the file name without its suffix: "chime.mp3" gives "chime".
        val keys = cached.map { it.name.removeSuffix(".mp3") }.toSet()
        // Pruning before adding keeps the map in step with the disk. With a and b applied and
        // a.mp3 and c.mp3 cached, a stays, b is removed and c is added. Removing through the key
        // view drops the matching entries from the map itself.
        appliedSounds.keys.retainAll(keys)
        // Each value is the file's full path under soundDirectory, so an entry rewritten for the
        // same file keeps the same value.
        cached.forEach { appliedSounds[it.name.removeSuffix(".mp3")] = it.path }
    }

    /**
     * The address of the avatar to load for the chat: the picture its attributes name, unless it
     * is loaded already (a data address). Null without a chat or attributes to carry it.
     */
    @JvmStatic
    fun buildAvatarPayload(appearance: app.conversation.ChatExtrasData?, chat: SalesIQChat?): String? {
        // Without a chat there is never an avatar to load, even when attributes name one.
        if (chat == null) return null
        // Gives null for blank values and for addresses starting with "data:", whose picture is
        // already inline. Any other non-blank address is returned unchanged.
        return appearance?.displayPicture?.takeIf { it.isNotBlank() && !it.startsWith("data:") }
    }

    /** Whether the widget is signed in to its account: both of its keys are stored. */
    @JvmStatic
    fun isLoggedIn(): Boolean =
        !bf.z_2.h(De.a_2.AppKey, null).isNullOrEmpty() && !bf.z_2.h(De.a_2.AccessKey, null).isNullOrEmpty()

    /** The agent of this id as the kept chats know them: the latest chat they attend, or null. */
    suspend fun fetchAgent(attenderId: String?): SalesIQChat? = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // Runs on the IO dispatcher because it reads every kept chat. Among chats attended by the
        // id, the one with the greatest intime wins, and the first such chat wins a tie. A null id
        // or no match gives null.
        attenderId?.let { id -> chatRepository.value.getChats().filter { it.attenderid == id }.maxByOrNull { it.intime } }
    }

    /** Fetches conversations for the chat jobs. */
    @JvmField
    val conversationQueryHelper: Lazy<conversation.fields.ConversationQueryHelper> =
        lazy { conversation.fields.ConversationQueryHelper(chatModule.value) }

    /** The application the chat SDK runs in, as its init provider took it. */
    @JvmStatic
    fun application(): Application = MobilistenInitProvider.application

    /** The chats kept on the device. */
    @JvmField
    val chatRepository: Lazy<ChatRepository> = lazy { ChatRepository.getInstance(MobilistenInitProvider.application) }

    /** The chat session's values kept by key. */
    @JvmField
    val chatSessionStore: Lazy<ChatSessionStore> = lazy { ChatSessionStore.getInstance(application()) }

    /** The widget's conversations repository. */
    @JvmField
    val chatModule: Lazy<ChatModule> = lazy { ChatModule.getInstance(application()) }

    /** The conversations repository as the chat jobs reach it. */
    @JvmField
    val repositoryWrapper: Lazy<ConversationsRepositoryWrapper> = lazy { ConversationsRepositoryWrapper(chatModule.value) }

    /** The conversations repository's wrapper itself (repositoryWrapper's value), as the deletion check reaches it. */
    val conversationRepository: ConversationsRepositoryWrapper get() = repositoryWrapper.value

    /** The message use case the conversation jobs read the kept messages through. */
    val messageUseCase: app.messages.usecase.MessageUseCaseY by lazy { app.messages.usecase.MessageUseCaseY(app.chat3.MessageRepository()) }

    /** What the app is told about the chat. */
    @JvmStatic
    fun toChatInfo(chat: SalesIQChat): ChatInfo = ChatInfo(chat.chid, chat.convID, chat.visitorid, chat.status)

    /**
     * The three collections share keys. A start is waiting while its key is in pendingIds, and its
     * callers sit under the same key in successes and failures. Concurrent types let results and
     * new starts arrive on different threads. The accessors below hand out these live collections,
     * not copies, so changes through them are seen here too.
     */
    private val pendingIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val successes = ConcurrentHashMap<String, ChatResultCallback>()
    private val failures = ConcurrentHashMap<String, ChatResultCallback>()

    /** The acknowledgement keys (or conversation ids) of the chat starts still waiting for a result. */
    @JvmStatic
    fun pendingChatIds(): MutableSet<String> = pendingIds

    /** The callers told when a waiting start succeeds, by its key. */
    @JvmStatic
    fun successCallbacks(): ConcurrentHashMap<String, ChatResultCallback> = successes

    /** The callers told when a waiting start fails, by its key. */
    @JvmStatic
    fun failureCallbacks(): ConcurrentHashMap<String, ChatResultCallback> = failures

    /** Forgets the waiting start under the key and its callers. */
    @JvmStatic
    fun clearPendingStart(key: String) {
        // Removes the key from all three collections together, so none keeps a stale entry; a key
        // that is not present changes nothing.
        pendingIds.remove(key)
        successes.remove(key)
        failures.remove(key)
    }

    /**
     * Ends the waiting start under the key: a success goes to its success caller, a failure to
     * both of its callers (as the start's error reports do); then the start is forgotten.
     */
    @JvmStatic
    fun deliverResult(key: String, result: ChatResult) {
        // The callers are read before clearing, since clearing removes them. Clearing before they
        // run means a caller that registers a new start under the same key keeps its entry.
        val success = successes[key]
        val failure = failures[key]
        clearPendingStart(key)
        // A success reaches only the success caller, even when a separate failure caller is
        // registered.
        if (result.isSuccess()) {
            success?.onResult(result)
        } else {
            success?.onResult(result)
            // The identity check makes one object registered as both callers hear a failure only
            // once.
            if (failure !== success) failure?.onResult(result)
        }
    }

    /** Ends the waiting start of the conversation with the result. */
    @JvmStatic
    fun sendResult(conversationId: String, result: ChatResult) = deliverResult(conversationId, result)

    /** The same, as the reopen flow posts it; a chat with no conversation id has no waiting start. */
    @JvmStatic
    fun postConversationResult(conversationId: String?, result: ChatResult) {
        // A null conversation id delivers nothing and leaves every waiting start as it was.
        if (conversationId != null) deliverResult(conversationId, result)
    }

    /**
     * Runs one of the chat's job bodies (a suspending lambda of the scope) to its end and returns
     * what it gives; these bodies finish without suspending.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runJob(job: Any): Any? =
        (job as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(kotlinx.coroutines.GlobalScope, null)

    /**
     * Answers the callers waiting on the chat's start: the chat when it started, else the error the
     * holder carries; each answered caller is then forgotten.
     */
    @JvmStatic
    fun resolveChatCallbacks(chatId: String, chat: SalesIQChat?, holder: ChatResult): Any? =
        runJob(app.chat.jobs.ResolveChatCallbacksJob(chatId, chat, holder, null))

    /** Tells both callers (either may be null) that the start under the key failed, then forgets it. */
    @JvmStatic
    fun notifyStartErrors(key: String, error: result.ChatError2, successCallback: ChatResultCallback?, failureCallback: ChatResultCallback?) {
        runJob(app.chat.jobs.NotifyErrorsJob(successCallback, error, failureCallback, key, null))
    }

    /** Tells the caller, if any, of the error; true when there was one to tell. */
    @JvmStatic
    fun notifyChatError(callback: ChatResultCallback?, error: result.ChatError2): Boolean =
        runJob(app.chat.jobs.NotifyChatErrorJob(callback, error, null)) != null

    /**
     * Answers the visitor's caller, on the main thread, with the chat kept under any of its ids, or
     * UNKNOWN when none is kept.
     */
    suspend fun lookupVisitorChat(chatId: String?, callback: ChatResultCallback) = app.chat.jobs.ChatLookupCoroutine(chatId, callback)()

    /** Ends the waiting start under the chat id with the failure status. */
    suspend fun failChat(chatId: String, status: result.ChatError2) = app.chat.jobs.failChatCoroutine(chatId, status)

    /** Ends the start that waits on a trigger under its waiting id with the failure status. */
    suspend fun failWaitingChat(waitingChatId: String, status: result.ChatError2) =
        app.chat.jobs.failWaitingChatCoroutine(waitingChatId, status)

    /** Ends the waiting start under the id with the kept chat of that id, or NOT_FOUND. */
    suspend fun deliverKeptChat(chatId: String) = app.chat.messages2.GetChatForIdJob(chatId)()

    /**
     * Checks whether a chat may start under the key and answers the callback: CHAT_PENDING while a
     * start under the key still waits for its result, CHAT_EXISTS when a chat is already kept
     * under the key (unless it is to be reopened), else success with the key. The department is
     * the one asked for (null: any); it goes with the chat to its screen, not checked here.
     */
    @JvmStatic
    fun verifyChatStart(key: String, reopen: Boolean, departmentId: String?, callback: ChatResultCallback) {
        // The order of checks matters. A waiting key gives CHAT_PENDING even if a chat is also
        // kept under it, and reopen skips only the kept-chat check, so a reopen still meets
        // CHAT_PENDING while a start waits.
        val result = when {
            pendingIds.contains(key) -> ChatResult(null, result.ChatError2.CHAT_PENDING)
            !reopen && com.zoho.livechat.android.utils.LiveChatUtil.getChatWithAnyId(key) != null ->
                ChatResult(null, result.ChatError2.CHAT_EXISTS)
            else -> ChatResult(key)
        }
        // The callback is answered synchronously on the caller's thread, once per call, and
        // nothing is registered as waiting here.
        callback.onResult(result)
    }

    /**
     * Starts a chat from the activity: the chat screen opens with the question (and department),
     * and the callers are told the outcome under the key; a chat kept under existingChatId is
     * reopened when the settings allow it.
     */
    suspend fun startChat(
        activity: android.app.Activity?,
        key: String,
        existingChatId: String,
        questionText: String,
        department: com.zoho.livechat.android.modules.core.domain.entities.Channel.Department?,
        successCallback: ChatResultCallback?,
        failureCallback: ChatResultCallback?,
    ) = app.chat.jobs.startChatCoroutine(key, department, existingChatId, successCallback, failureCallback, questionText, activity)

    /** Whether a photo can be taken for the chat: an app on the device takes pictures. */
    fun canCapturePhoto(): Boolean = canHandle(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)

    /** Whether a video can be recorded for the chat: an app on the device records videos. */
    fun canCaptureVideo(): Boolean = canHandle(android.provider.MediaStore.ACTION_VIDEO_CAPTURE)

    private fun canHandle(action: String): Boolean {
        // Before an application context exists, no intent can be resolved, so the answer is false.
        val context = MobilistenInitProvider.getApplicationContext() ?: return false
        // resolveActivity gives null when no installed activity handles the action, so the answer
        // is false.
        return android.content.Intent(action).resolveActivity(context.packageManager) != null
    }

    /** The attributes the app last set for the visitor's conversations. */
    class Cache {
        /** The attributes as they stand now; null while the app has set none. */
        val store: Store
            get() {
                app.cache.CacheRegistry.instance
                // Each read builds a new Store from the provider's latest attributes, so a Store
                // held from earlier does not see later changes. It is null inside while no
                // attributes are set.
                return Store(app.support2.ChatCacheProvider.getInstance().lastConversationAttributes?.let { app.mapping.mapConversationAttributes(it) })
            }
    }

    /** A value read from the cache. */
    class Store(val value: app.conversation.ChatExtrasData?)

    /**
     * One Cache serves every caller; it keeps no state of its own and reads afresh on each access.
     */
    private val attributesCache = Cache()

    @JvmStatic
    fun getCache(): Cache = attributesCache

    /**
     * Gives the object itself; there is only ever this one instance.
     */
    @JvmStatic
    fun getInstance(): ChatManager = this

    /** The attributes the app last set, as a value read from the cache. */
    fun getState(): Store = attributesCache.store

    /**
     * Whether a waiting chat shows its place in the queue (the channel's waiting queue setting
     * "queue_position"); otherwise it only says it waits.
     */
    @JvmStatic
    fun isQueueOrderEnabled(): Boolean = app.di.ServiceLocator.getChannel()?.chatWaitingQueue?.queuePosition == true
}
