package app.forms

import app.extensions.toApiResult
import app.dao.FormDao
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.utils.LiveChatUtil

internal class FormRepository {

    private val database: Lazy<FormDao> = lazy(formDaoProvider)

    /**
     * Looks up the stored form for the given brand status type; failures are logged.
     */
    suspend fun loadFormsByStatus(status: String) = try {
        // The DAO is created on first use, so a failure to open the database is also caught here.
        Result.success(database.value.getFormByStatusType(status))
    } catch (e: Throwable) {
        // Every Throwable is logged and returned as a failure rather than thrown to the caller.
        LiveChatUtil.log(e)
        Result.failure(e)
    }.toApiResult()

    /**
     * Stores the given form; failures are logged.
     */
    suspend fun saveForm(form: FormEntity) = try {
        database.value.saveForm(form)
        Result.success(Unit)
    } catch (e: Throwable) {
        LiveChatUtil.log(e)
        Result.failure(e)
    }.toApiResult()

    companion object {
        private val lock = Any()
        private var instance: FormRepository? = null
    }
}
