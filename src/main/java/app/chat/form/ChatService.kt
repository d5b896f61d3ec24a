/*
 * Keeps each call mode's pre-chat form in memory: syncForm fills it from the channel stored on the
 * device, getForm and isFormSynced read it back, and resetForm clears both the form and the synced
 * mark so the next sync reads the channel again. getInstance hands out one shared instance, and
 * the concurrent collections let coroutines on different threads sync and read at once.
 */
package app.chat.form

import android.app.Application
import app.brand.usecase.SyncBrandStatusUseCase
import app.components.ChatFeature
import app.extensions.toApiResult
import app.result.ApiResult
import app.singleton.AppDependency
import app.status.CallMode
import com.zoho.livechat.android.modules.common.domain.entities.Form
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The widget's pre-chat forms, one for each call mode, as last synced from the channel the device
 * keeps. One instance serves the application.
 */
class ChatService(val application: Application) {

    /**
     * ConcurrentHashMap holds no null values, so a mode with no form has no entry at all rather
     * than a null.
     */
    private val forms = ConcurrentHashMap<CallMode, Form>()
    /**
     * Kept apart from forms because a mode synced to no form must still count as synced.
     */
    private val syncedModes: MutableSet<CallMode> = ConcurrentHashMap.newKeySet()

    /** The form synced for the mode, or no data while none is. */
    fun getForm(mode: CallMode): ApiResult<Form?> = ApiResult(data = forms[mode])

    /** Whether the mode's form has been synced since the service was made. */
    fun isFormSynced(mode: CallMode): ApiResult<Boolean> = ApiResult(data = mode in syncedModes)

    /**
     * Syncs the mode's form from the stored channel: a channel with a form type asks for a form,
     * one without asks none. A synced mode is kept unless [forceReload]; every caller passes no
     * [formId]. Fails while no channel is stored.
     */
    suspend fun syncForm(forceReload: Boolean, formId: String?, mode: CallMode): ApiResult<Form?> = withContext(Dispatchers.IO) {
        runCatching {
            // A synced mode answers from memory, possibly null, without reading the channel.
            if (!forceReload && mode in syncedModes) {
                return@runCatching forms[mode]
            }
            val channel = AppDependency.getInstance(application).dataStore.getChannel()
                ?: throw IllegalStateException("No channel is stored")
            // A channel with a form type gets a new empty Form; one without clears any earlier
            // form for the mode.
            if (channel.formType != null) forms[mode] = Form() else forms.remove(mode)
            syncedModes.add(mode)
            forms[mode]
        }.toApiResult()
    }

    /** Forgets the mode's form and that it was synced. */
    fun resetForm(mode: CallMode) {
        syncedModes.remove(mode)
        forms.remove(mode)
    }

    /**
     * Syncs the status of the brand's features, as the channel kept on the device gives it: fails
     * when a feature asked for is off.
     */
    suspend fun syncFeatures(features: List<ChatFeature>): ApiResult<List<ChatFeature>> =
        SyncBrandStatusUseCase().execute(*features.toTypedArray())

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: ChatService? = null

        // Double-checked: the volatile read skips the lock once an instance exists, and the second
        // check inside the lock keeps two threads from making two.
        @JvmStatic
        fun getInstance(application: Application): ChatService =
            instance ?: synchronized(lock) { instance ?: ChatService(application).also { instance = it } }
    }
}
