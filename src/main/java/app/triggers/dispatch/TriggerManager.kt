/*
 * Routes trigger lookups, alarm cleanup, visitor-info storage and trigger dispatch to one shared
 * NotificationsStore. Each holder is a Kotlin lazy over a DependencyFactory provider, so its
 * object is built on first use and then reused, and every holder wraps the same store from
 * getRepository(). Waiting-chat details live in one concurrent map, keyed by identifier, or by a
 * default key when the identifier is null. Dispatch ends in executeTrigger with the
 * InitiateTrigger's store, and dispatchActionAsync wraps it in runBlocking for callers that cannot
 * suspend.
 */
package app.triggers.dispatch

import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger
import com.zoho.livechat.android.modules.triggers.domain.entities.TriggerAlarm
import config.AppConfig
import execution.executeTrigger
import extensions.keyName
import keys.ChatComponentKey
import kotlinx.coroutines.runBlocking
import model.TriggerAction
import model.TriggerId
import repository.NotificationsStore
import result.ApiResult
import usecases.AlarmHolder
import usecases.BubbleHolder
import usecases.DataSource
import usecases.InitiateTrigger
import usecases.SharedHolder
import usecases.TriggerAlarmHolder
import usecases.TriggerHolder
import usecases.VisitorInfoHolder
import util.parseJsonWithType
import java.util.EnumMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext

object TriggerManager {

    var cachedValue: String? = null

    var cachedFlag: Boolean? = null

    /**
     * lazy() with a single argument is synchronized, so concurrent first accesses still share a
     * single map.
     */
    val waitingChatCacheHolder: Lazy<Any?> =
        lazy(DependencyFactory.waitingChatCacheProvider)
    val repositoryHolder: Lazy<Any?> = lazy(DependencyFactory.repositoryProvider)

    /**
     * Provider numbers do not follow the names: fifthProvider is type 4 and builds
     * InitiateTrigger, the class dispatchAction casts to. Each holder's cast must match its
     * provider's type, or a ClassCastException follows.
     */
    val actionHandlerHolder: Lazy<Any?> = lazy(DependencyFactory.fifthProvider)

    val triggerHolder: Lazy<Any?> = lazy(DependencyFactory.thirdProvider)

    val alarmHolder: Lazy<Any?> = lazy(DependencyFactory.fourthProvider)

    val triggerAlarmHolder: Lazy<Any?> = lazy(DependencyFactory.secondProvider)

    /**
     * sixthProvider is type 5, so this holds a BubbleHolder, as clearTriggerData expects.
     */
    val actionDataHolder: Lazy<Any?> = lazy(DependencyFactory.sixthProvider)

    val visitorInfoHolder: Lazy<Any?> = lazy(DependencyFactory.seventhProvider)

    val sharedHolder: Lazy<Any?> = lazy(DependencyFactory.firstProvider)

    fun getRepository(): NotificationsStore =
        repositoryHolder.value as NotificationsStore

    fun cacheWaitingChatDetails(
        waitingChatDetails: WaitingChatDetails,
        identifier: String?
    ) {
        // A null identifier falls back to the same default key that getWaitingChatDetails uses, so
        // a save and a lookup both made with null meet; a second save under one key replaces the
        // first.
        var cacheKey: String? = identifier
        if (cacheKey == null) {
            cacheKey = "default_trigger_waiting_chat_details"
        }
        (waitingChatCacheHolder.value as ConcurrentHashMap<String, WaitingChatDetails>)
            .put(cacheKey, waitingChatDetails)
    }

    fun cancelAndClearAllScheduledTriggers() {
        val repository: NotificationsStore = (sharedHolder.value as SharedHolder).repository
        val preferences = repository.preferences
        val dataStore = preferences.getString(ChatComponentKey.TriggersAlarmsData, null)
        // When no alarm JSON is stored the method does nothing, not even the removal below.
        val json: String? = dataStore.data as String?
        if (json != null) {
            // The TypeToken keeps the generic EnumMap and list types, which Gson needs in order to
            // build TriggerAlarm elements instead of untyped maps.
            val t = object : TypeToken<EnumMap<TriggerAction, List<TriggerAlarm>>>() {}.type
            val gson = AppConfig.gson
            val map: EnumMap<TriggerAction, List<TriggerAlarm>?>? =
                parseJsonWithType(gson, json, t) as EnumMap<TriggerAction, List<TriggerAlarm>?>?
            if (map != null) {
                for ((_, value) in map) {
                    if (value != null) {
                        for (alarm: TriggerAlarm in value) {
                        }
                    }
                }
            }
            val preferences2 = repository.preferences
            val compositeKey: String =
                keyName(ChatComponentKey.TriggersAlarmsData)
            // The stored alarm data is removed after parsing, even when parsing yields null or the
            // map is empty.
            preferences2.remove(compositeKey)
        }
    }

    fun getTriggerId(actionType: TriggerAction): String? {
        val repository: NotificationsStore = (alarmHolder.value as AlarmHolder).repository
        val dataStore = repository.getTriggerId(actionType)
        // Null data, as when no id is stored for the action, gives a null result.
        val triggerId: TriggerId? = dataStore.data as TriggerId?
        if (triggerId != null) {
            return triggerId.id
        }
        return null
    }

    fun getTriggerAlarm(actionType: TriggerAction): TriggerAlarm? {
        val repository: NotificationsStore =
            (triggerAlarmHolder.value as TriggerAlarmHolder).repository
        val dataStore = repository.getTriggerAlarm(actionType, null, null)
        val triggerAlarm: TriggerAlarm? = dataStore.data as TriggerAlarm?
        return triggerAlarm
    }

    /**
     * Callers that pass only the action look up with no trigger id and read from cache and
     * preferences.
     */
    fun getTrigger(
        actionType: TriggerAction,
        triggerId: String? = null,
        dataSource: DataSource = DataSource.CacheAndPreferences
    ): Trigger? {
        val dataStore =
            (triggerHolder.value as TriggerHolder).getTrigger(actionType, triggerId, dataSource)
        val trigger: Trigger? = dataStore.data as Trigger?

        return trigger
    }

    fun getWaitingChatDetails(identifier: String?): WaitingChatDetails? {
        var cacheKey: String? = identifier
        if (cacheKey == null) {
            cacheKey = "default_trigger_waiting_chat_details"
        }
        val details: WaitingChatDetails? =
            (waitingChatCacheHolder.value as ConcurrentHashMap<String, WaitingChatDetails>)
                .get(cacheKey)
        return details
    }

    suspend fun dispatchAction(
        triggerAction: TriggerAction?,
        chatId: String?,
        intentDeepLink: String?,
        pageChatId: String?,
        token: String?,
        isReopenChat: String?,
        createNewLanlaNixChat: Boolean,
        shouldSuspend: Boolean = false,
        isInternalRetry: Boolean = false,
        isProactiveActionConfirm: Boolean = false,
        proactiveResumeFlow: Boolean = false
    ): ApiResult {
        // Only the store inside the InitiateTrigger is used. All arguments reach executeTrigger in
        // the same order, so callers that put a chat id or a language in the token or isReopenChat
        // slots pass them through unchanged.
        val handler: InitiateTrigger =
            actionHandlerHolder.value as InitiateTrigger
        val result: ApiResult = executeTrigger(
            handler.repository,
            triggerAction,
            chatId,
            intentDeepLink,
            pageChatId,
            token,
            isReopenChat,
            createNewLanlaNixChat,
            shouldSuspend,
            isInternalRetry,
            isProactiveActionConfirm,
            proactiveResumeFlow
        )
        return result
    }

    /**
     * Worked path: dispatchActionWithData(A, "x", "y") becomes dispatchActionAsync(A, "x", null,
     * "y"), then dispatchActionWithDataCoroutine with a null triggerName and shouldNotify false,
     * and finally dispatchAction(A, null, null, null, "x", "y", false, false); the result is
     * dropped.
     */
    fun dispatchActionWithData(
        actionType: TriggerAction,
        triggerType: String?,
        actionName: String?
    ) {
        dispatchActionAsync(actionType, triggerType, null, actionName)
    }

    fun dispatchActionAsync(
        actionType: TriggerAction,
        chatId: String?,
        sessionId: String?,
        language: String?,
        createNewLanlaNixChat: Boolean = false
    ): ApiResult {
        // runBlocking holds the calling thread until dispatch completes and returns its ApiResult;
        // createNewLanlaNixChat ends up as dispatchAction's shouldSuspend argument.
        return runBlocking(EmptyCoroutineContext) {
            // sessionId is passed as triggerName, then chatId and language in their own slots.
            dispatchActionWithDataCoroutine(
                actionType,
                sessionId,
                null,
                null,
                chatId,
                language,
                createNewLanlaNixChat
            )
        }
    }

    fun clearTriggerData(actionType: TriggerAction) {
        val repository: NotificationsStore = (actionDataHolder.value as BubbleHolder).repository
        repository.clearTriggerData(actionType)
    }

    fun saveEncryptedVisitorInfo(
        actionType: TriggerAction,
        encryptedVisitorInfo: String
    ) {
        val repository: NotificationsStore =
            (visitorInfoHolder.value as VisitorInfoHolder).repository
        repository.saveEncryptedVisitorInfo(actionType, encryptedVisitorInfo)
    }

    /** The id of the chat waiting for its trigger to answer, while one waits (cleared when the wait times out). */
    @Volatile
    var waitingTrigger: String? = null

    /** What the waiting chat waits for (its bot), while one waits. */
    @Volatile
    var waitingTriggerDetails: WaitingChatDetails? = null
}
