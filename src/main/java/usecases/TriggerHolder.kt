package usecases

import app.result.ApiResult
import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger
import model.TriggerAction
import repository.NotificationsStore

/** Looks up the trigger kept for an action. */
class TriggerHolder(val repository: NotificationsStore) {
    /** The action's trigger (of this id, when one is given) from the given source; null data when none is kept. */
    fun getTrigger(actionType: TriggerAction, triggerId: String?, dataSource: DataSource): ApiResult<Trigger?> =
        repository.getTrigger(actionType, triggerId, dataSource)
}
