/*
 * Suspending callback that, whenever invoked, runs a MessageUpdateTask over the held ids inside a
 * database transaction.
 */
package app.flow

import com.urbanairship.messagecenter.MessageDatabase_Impl
import shared.runInTransaction

class DeleteIdsLambda(
    val dao: EventQueryState,
    val ids: Set<String>,
) : suspend (Set<*>) -> Unit {

    override suspend fun invoke(changed: Set<*>) {
        runInTransaction(
            dao.database as MessageDatabase_Impl,
            MessageUpdateTask(dao, ids, 1),
        )
    }
}
