/*
 * Runs one of many database or billing tasks as a Callable, choosing the task by the integer
 * workType and casting workRequest and billingClient to whatever that task needs. Database writes
 * run inside a Room transaction, marked successful only after the write returns, so a failure
 * leaves nothing committed. Deletes borrow a shared statement, bind one string argument and hand
 * the statement back in an outer finally. Reads run a RoomSQLiteQuery through ListUtil.query, map
 * columns by name into entities, then close the cursor and release the query. The billing tasks
 * check the connection, read its service under a lock and report every failure to a listener; they
 * return null because results arrive later through callbacks.
 */
package app.textcontext

import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.os.Bundle
import android.os.DeadObjectException
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.activities.ActivityDao
import app.audience.CacheDeleteStatement
import app.audience.UpdateManager
import app.billing.AlternativeBillingCallback
import app.billing.AlternativeBillingTokenCallback
import app.billing.BillingConfigCallback
import app.billing.BillingConnection
import app.billing.BillingResponseCodes
import app.chat.FormDaoHolder
import app.database.CoroutineUtils
import app.flow2.MessageStore
import app.forms.FormDao
import app.limits.FrequencyLimitDao
import app.messages.MessageDaoImpl
import app.platform.util.ViewHelper
import app.schedule.ListUtil
import app.sqlutil.PlaceholderUtil
import app.storage.UpsertAdapter
import automation.engine.ScheduleStorageHolder
import com.seldevel.data.local.model.ActivityStorage
import com.google.android.gms.internal.play_billing.zzam
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.soldebex.pdftronflutter.helpers.a_2
import com.urbanairship.automation.engine.ScheduleEntity
import com.urbanairship.automation.limits.storage.ConstraintEntity
import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl
import com.urbanairship.automation.limits.storage.OccurrenceEntity
import com.urbanairship.cache.CacheDatabase_Impl
import com.urbanairship.cache.CacheEntity
import com.urbanairship.liveupdate.data.LiveUpdateContent
import com.urbanairship.liveupdate.data.LiveUpdateDatabase_Impl
import com.urbanairship.liveupdate.data.LiveUpdateState
import com.urbanairship.messagecenter.MessageDatabase_Impl
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase_Impl
import io.flutter.plugins.inapppurchase.f_2
import java.nio.ByteBuffer
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Runs one database or billing task; [workType] selects the task, [workRequest] and
 * [billingClient] carry its receiver and argument.
 */
class FormQuery(@JvmField val workType: Int, @JvmField val workRequest: Any?, @JvmField val billingClient: Any?) : Callable<Any?> {

	/**
	 * Takes the connection first and stores it in billingClient, with the listener in workRequest,
	 * which is the layout that cases 6 to 8 cast back out.
	 */
	constructor(billingConnection: BillingConnection, workRequest: Any?, workType: Int) : this(workType, workRequest, billingConnection)

	/**
	 * Backs case 20. It reads at most the first row of the query against the cache database and
	 * returns null when there are no rows. The data column must yield a value from
	 * ViewHelper.parseJsonValue, otherwise the method throws IllegalStateException instead of
	 * building an entity without data.
	 */
	private fun queryCacheEntity() : Any? {
		val _cacheDatabase: CacheDatabase_Impl = (this.workRequest as UpdateManager).cache as CacheDatabase_Impl
		val _statement = this.billingClient as RoomSQLiteQuery
		val _cursor = ListUtil.query(_cacheDatabase, _statement, false)
		try {
			// Column positions are looked up by name once, before any row is read, so the mapping
			// does not depend on the column order of the query.
			val _columnIndexOfKey = CoroutineUtils.columnIndex(_cursor, "key")
			val _columnIndexOfAppVersion = CoroutineUtils.columnIndex(_cursor, "appVersion")
			val _columnIndexOfSdkVersion = CoroutineUtils.columnIndex(_cursor, "sdkVersion")
			val _columnIndexOfExpireOn = CoroutineUtils.columnIndex(_cursor, "expireOn")
			val _columnIndexOfData = CoroutineUtils.columnIndex(_cursor, "data")
			// Any rows after the first are ignored. An empty result gives null, not an exception.
			val _result: CacheEntity? = if (_cursor.moveToFirst()) {
				val _tmpKey: String
				_tmpKey = _cursor.getString(_columnIndexOfKey)
				val _tmpAppVersion: String
				_tmpAppVersion = _cursor.getString(_columnIndexOfAppVersion)
				val _tmpSdkVersion: String
				_tmpSdkVersion = _cursor.getString(_columnIndexOfSdkVersion)
				val _tmpExpireOn: Long
				_tmpExpireOn = _cursor.getLong(_columnIndexOfExpireOn)
				val _tmp: String?
				if (_cursor.isNull(_columnIndexOfData)) {
					_tmp = null
				} else {
					_tmp = _cursor.getString(_columnIndexOfData)
				}
				val _tmpData = ViewHelper.parseJsonValue(_tmp) ?: throw IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
				CacheEntity(_tmpKey, _tmpAppVersion, _tmpSdkVersion, _tmpExpireOn, _tmpData)
			} else {
				null
			}
			return _result
		} finally {
			// These run even when mapping throws. After release the RoomSQLiteQuery goes back to
			// Room's pool, so the caller must not use it again once this call returns.
			_cursor.close()
			_statement.release()
		}
	}

	/**
	 * Writes return Unit, single-row reads return the entity or null, case 17 returns a list, case
	 * 21 returns the deleted row count and the billing cases return null. Any workType outside 0
	 * to 21, negative values included, falls to the else branch and runs the message store delete.
	 */
	override fun call(): Any? {
		when (this.workType) {
			// Deletes live update rows matching one string key, bound to parameter 1 of the DAO's
			// shared delete statement. The statement is acquired before the transaction, and the
			// outer finally returns it whether the delete or the transaction throws.
			0 -> {
				val liveUpdateDao = this.workRequest as LiveUpdateDaoImpl
				val _deleteStatement: SharedSQLiteStatement = liveUpdateDao.deleteStatement as LiveUpdateDeleteStatement
				val _db: RoomDatabase = liveUpdateDao.database as LiveUpdateDatabase_Impl
				val _stmt: SupportSQLiteStatement = _deleteStatement.acquire()
				_stmt.bindString(1, this.billingClient as String)
				try {
					_db.beginTransaction()
					try {
						// setTransactionSuccessful is reached only if the delete returns, so a
						// throwing delete makes endTransaction roll back.
						_stmt.executeUpdateDelete()
						_db.setTransactionSuccessful()
						return Unit
					} finally {
						_db.endTransaction()
					}
				} finally {
					_deleteStatement.release(_stmt)
				}
			}

			// Upserts a LiveUpdateState. Insert is tried first, and a constraint exception is
			// passed to checkUniqueConstraint before the update adapter is used. Both steps share
			// one transaction, so the state is written once either way.
			1 -> {
				val liveUpdateDao = this.workRequest as LiveUpdateDaoImpl
				val _db: RoomDatabase = liveUpdateDao.database as LiveUpdateDatabase_Impl
				_db.beginTransaction()
				try {
					val upsertAdapter = liveUpdateDao.stateUpsertAdapter as UpsertAdapter
					val state = this.billingClient as LiveUpdateState
					try {
						(upsertAdapter.insertionAdapter as EntityInsertionAdapter<LiveUpdateState>).insert(state)
					} catch (e: SQLiteConstraintException) {
						// An existing row is updated instead of inserted
						UpsertAdapter.checkUniqueConstraint(e)
						(upsertAdapter.updateAdapter as EntityDeletionOrUpdateAdapter<LiveUpdateState>).handle(state)
					}
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Same upsert pattern as case 1, applied to LiveUpdateContent through the DAO's
			// content adapter.
			2 -> {
				val liveUpdateDao = this.workRequest as LiveUpdateDaoImpl
				val _db: RoomDatabase = liveUpdateDao.database as LiveUpdateDatabase_Impl
				_db.beginTransaction()
				try {
					val upsertAdapter = liveUpdateDao.contentUpsertAdapter as UpsertAdapter
					val content = this.billingClient as LiveUpdateContent
					try {
						(upsertAdapter.insertionAdapter as EntityInsertionAdapter<LiveUpdateContent>).insert(content)
					} catch (e: SQLiteConstraintException) {
						// An existing row is updated instead of inserted
						UpsertAdapter.checkUniqueConstraint(e)
						(upsertAdapter.updateAdapter as EntityDeletionOrUpdateAdapter<LiveUpdateContent>).handle(content)
					}
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Inserts a whole list of messages in one transaction, so either every row commits or
			// none does.
			3 -> {
				val messageDao = this.workRequest as MessageDaoImpl
				val _db: RoomDatabase = messageDao.database as MessageDatabase_Impl
				_db.beginTransaction()
				try {
					(messageDao.messageInserter as EntityInserter).insert(this.billingClient as List<*>)
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Inserts a single FormEntity through the form DAO's inserter, in its own transaction.
			4 -> {
				val formDao = this.workRequest as FormDao
				val _db: RoomDatabase = formDao.database
				_db.beginTransaction()
				try {
					formDao.formInserter.insert(this.billingClient as FormEntity)
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Reads the first matching form row. brand_status_type is read as a non-null string,
			// while the other five columns are each checked with isNull and may come back null.
			5 -> {
				val _db: MobilistenDatabase_Impl = (this.workRequest as FormDao).database
				val _statement = this.billingClient as RoomSQLiteQuery
				val _cursor: Cursor = ListUtil.query(_db, _statement, false)
				try {
					val _columnIndexOfBrandStatusType: Int
					_columnIndexOfBrandStatusType = CoroutineUtils.columnIndex(_cursor, "brand_status_type")
					val _columnIndexOfDisplayName: Int
					_columnIndexOfDisplayName = CoroutineUtils.columnIndex(_cursor, "display_name")
					val _columnIndexOfFieldsPreFillType: Int
					_columnIndexOfFieldsPreFillType = CoroutineUtils.columnIndex(_cursor, "fields_pre_fill_type")
					val _columnIndexOfFormType: Int
					_columnIndexOfFormType = CoroutineUtils.columnIndex(_cursor, "form_type")
					val _columnIndexOfMessages: Int
					_columnIndexOfMessages = CoroutineUtils.columnIndex(_cursor, "messages")
					val _columnIndexOfTitle: Int
					_columnIndexOfTitle = CoroutineUtils.columnIndex(_cursor, "title")
					val _result: FormEntity?
					if (_cursor.moveToFirst()) {
						val _tmpBrandStatusType: String
						_tmpBrandStatusType = _cursor.getString(_columnIndexOfBrandStatusType)
						val _tmpDisplayName: String?
						if (_cursor.isNull(_columnIndexOfDisplayName)) {
							_tmpDisplayName = null
						} else {
							_tmpDisplayName = _cursor.getString(_columnIndexOfDisplayName)
						}
						val _tmpFieldsPreFillType: String?
						if (_cursor.isNull(_columnIndexOfFieldsPreFillType)) {
							_tmpFieldsPreFillType = null
						} else {
							_tmpFieldsPreFillType = _cursor.getString(_columnIndexOfFieldsPreFillType)
						}
						val _tmpFormType: String?
						if (_cursor.isNull(_columnIndexOfFormType)) {
							_tmpFormType = null
						} else {
							_tmpFormType = _cursor.getString(_columnIndexOfFormType)
						}
						val _tmpMessages: String?
						if (_cursor.isNull(_columnIndexOfMessages)) {
							_tmpMessages = null
						} else {
							_tmpMessages = _cursor.getString(_columnIndexOfMessages)
						}
						val _tmpTitle: String?
						if (_cursor.isNull(_columnIndexOfTitle)) {
							_tmpTitle = null
						} else {
							_tmpTitle = _cursor.getString(_columnIndexOfTitle)
						}
						_result = FormEntity(_tmpBrandStatusType, _tmpDisplayName, _tmpFieldsPreFillType, _tmpFormType, _tmpMessages, _tmpTitle)
					} else {
						_result = null
					}
					return _result
				} finally {
					_cursor.close()
					_statement.release()
				}
			}

			// Requests the billing config. The checks run in order: is the connection ready, is
			// the feature supported, is the service present. The first check that fails decides
			// the reported result. On success the answer reaches the listener later through
			// BillingConfigCallback, and this branch returns null in every outcome.
			6 -> {
				val billingConnection: BillingConnection = this.billingClient as BillingConnection
				val listener: f_2 = this.workRequest as f_2
				try {
					if (!billingConnection.isReady()) {
						zzc.zzn("BillingClient", "Service disconnected.")
						val failureReason = zzie.SERVICE_CONNECTION_NOT_READY
						val billingResult = BillingResponseCodes.serviceDisconnected
						// The two early failures are logged under code 13 and then sent straight
						// to the listener, unlike the null-service and exception paths, which go
						// through notifyBillingConfigFailure.
						billingConnection.logFailure(13, billingResult, failureReason)
						listener.e(billingResult, null)
					} else if (!billingConnection.billingConfigSupported) {
						zzc.zzn("BillingClient", "Current client doesn't support get billing config.")
						val failureReason = zzie.GET_BILLING_CONFIG_NOT_SUPPORTED
						val billingResult = BillingResponseCodes.billingConfigNotSupported
						billingConnection.logFailure(13, billingResult, failureReason)
						listener.e(billingResult, null)
					} else {
						// The service is read under the connection's lock and kept in a local
						// variable, so a reset on another thread after this point cannot turn it
						// null halfway through the call.
						val service: zzam? = synchronized(billingConnection.lock) { billingConnection.service }
						if (service == null) {
							billingConnection.notifyBillingConfigFailure(listener, BillingResponseCodes.serviceDisconnected, zzie.SERVICE_RESET_TO_NULL, null)
						} else {
							val packageName = billingConnection.context.getPackageName()
							val clientVersion = billingConnection.clientVersion
							val clientSessionId = billingConnection.clientSessionId
							val clientStartTime = billingConnection.clientStartTime
							// The Bundle carries the client version, session id and start time,
							// and is passed to the service along with the package name.
							val bundle: Bundle = Bundle()
							zzc.zzc(bundle, clientVersion, clientSessionId, clientStartTime)
							service.zzn(
								18,
								packageName,
								bundle,
								BillingConfigCallback(listener, billingConnection.logger, billingConnection.loggerContext)
							)
						}
					}
				} catch (e: DeadObjectException) {
					// DeadObjectException has to be caught before the general Exception handler.
					// It maps to serviceDisconnected, while any other exception maps to
					// serviceCallFailed.
					billingConnection.notifyBillingConfigFailure(listener, BillingResponseCodes.serviceDisconnected, zzie.GET_BILLING_CONFIG_SERVICE_CALL_EXCEPTION, e)
				} catch (e: Exception) {
					billingConnection.notifyBillingConfigFailure(
						listener, BillingResponseCodes.serviceCallFailed, zzie.GET_BILLING_CONFIG_SERVICE_CALL_EXCEPTION, e
					)
				}
				return null
			}

			// Asks for an alternative billing only token. The check order matches case 6, but
			// every failure, including a connection that is not ready, goes through
			// notifyAlternativeBillingTokenFailure.
			7 -> {
				val billingConnection: BillingConnection = this.billingClient as BillingConnection
				val listener: f_2 = this.workRequest as f_2
				try {
					if (!billingConnection.isReady()) {
						billingConnection.notifyAlternativeBillingTokenFailure(
							listener, BillingResponseCodes.serviceDisconnected, zzie.SERVICE_CONNECTION_NOT_READY, null
						)
					} else if (!billingConnection.alternativeBillingOnlySupported) {
						zzc.zzn("BillingClient", "Current client doesn't support alternative billing only.")
						billingConnection.notifyAlternativeBillingTokenFailure(
							listener, BillingResponseCodes.alternativeBillingOnlyNotSupported, zzie.ALTERNATIVE_BILLING_ONLY_NOT_SUPPORTED, null
						)
					} else {
						// A null service is reported as SERVICE_RESET_TO_NULL, which tells it
						// apart from a connection that was never ready.
						val service: zzam? = synchronized(billingConnection.lock) { billingConnection.service }
						if (service == null) {
							billingConnection.notifyAlternativeBillingTokenFailure(listener, BillingResponseCodes.serviceDisconnected, zzie.SERVICE_RESET_TO_NULL, null)
						} else {
							service.zzk(
								21,
								billingConnection.context.getPackageName(),
								zzc.zzg(billingConnection.clientVersion, billingConnection.clientSessionId, billingConnection.clientStartTime),
								AlternativeBillingTokenCallback(listener, billingConnection.logger, billingConnection.loggerContext)
							)
						}
					}
				} catch (e: DeadObjectException) {
					billingConnection.notifyAlternativeBillingTokenFailure(
						listener,
						BillingResponseCodes.serviceDisconnected,
						zzie.CREATE_ALTERNATIVE_BILLING_ONLY_TOKEN_SERVICE_CALL_EXCEPTION,
						e
					)
				} catch (e: Exception) {
					billingConnection.notifyAlternativeBillingTokenFailure(
						listener, BillingResponseCodes.serviceCallFailed, zzie.CREATE_ALTERNATIVE_BILLING_ONLY_TOKEN_SERVICE_CALL_EXCEPTION, e
					)
				}
				return null
			}

			// Asks whether alternative billing only is available. It has the same shape as case 7,
			// but reports through the availability failure helper and delivers its result through
			// AlternativeBillingCallback.
			8 -> {
				val billingConnection: BillingConnection = this.billingClient as BillingConnection
				val listener: f_2 = this.workRequest as f_2
				try {
					if (!billingConnection.isReady()) {
						billingConnection.notifyAlternativeBillingAvailabilityFailure(
							listener, BillingResponseCodes.serviceDisconnected, zzie.SERVICE_CONNECTION_NOT_READY, null
						)
					} else if (!billingConnection.alternativeBillingOnlySupported) {
						zzc.zzn("BillingClient", "Current client doesn't support alternative billing only.")
						billingConnection.notifyAlternativeBillingAvailabilityFailure(
							listener, BillingResponseCodes.alternativeBillingOnlyNotSupported, zzie.ALTERNATIVE_BILLING_ONLY_NOT_SUPPORTED, null
						)
					} else {
						val service: zzam? = synchronized(billingConnection.lock) { billingConnection.service }
						if (service == null) {
							billingConnection.notifyAlternativeBillingAvailabilityFailure(listener, BillingResponseCodes.serviceDisconnected, zzie.SERVICE_RESET_TO_NULL, null)
						} else {
							service.zzp(
								21,
								billingConnection.context.getPackageName(),
								zzc.zzg(billingConnection.clientVersion, billingConnection.clientSessionId, billingConnection.clientStartTime),
								AlternativeBillingCallback(listener, billingConnection.logger, billingConnection.loggerContext)
							)
						}
					}
				} catch (e: DeadObjectException) {
					// As in case 7, a dead binder is reported as serviceDisconnected and any other
					// exception as serviceCallFailed, both with the availability exception reason.
					billingConnection.notifyAlternativeBillingAvailabilityFailure(
						listener,
						BillingResponseCodes.serviceDisconnected,
						zzie.IS_ALTERNATIVE_BILLING_ONLY_AVAILABLE_SERVICE_CALL_EXCEPTION,
						e
					)
				} catch (e: Exception) {
					billingConnection.notifyAlternativeBillingAvailabilityFailure(
						listener, BillingResponseCodes.serviceCallFailed, zzie.IS_ALTERNATIVE_BILLING_ONLY_AVAILABLE_SERVICE_CALL_EXCEPTION, e
					)
				}
				return null
			}

			// Inserts a list of schedule entities in one transaction, so a failure on any of them
			// rolls back all.
			9 -> {
				val scheduleStorage = this.workRequest as ScheduleStorageHolder
				val _db: RoomDatabase = scheduleStorage.database
				_db.beginTransaction()
				try {
					scheduleStorage.scheduleInserter.insert(this.billingClient as ArrayList<ScheduleEntity>)
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Updates one existing schedule through the updater's handle, inside its own
			// transaction.
			10 -> {
				val scheduleStorage = this.workRequest as ScheduleStorageHolder
				val _db: RoomDatabase = scheduleStorage.database
				_db.beginTransaction()
				try {
					scheduleStorage.scheduleUpdater.handle(this.billingClient as ScheduleEntity)
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Deletes schedules matching one string key, using the same acquire, bind, transaction
			// and release order as case 0.
			11 -> {
				val scheduleStorage = this.workRequest as ScheduleStorageHolder
				val _deleteStatement: SharedSQLiteStatement = scheduleStorage.deleteStatement
				val _db: RoomDatabase = scheduleStorage.database
				val _stmt: SupportSQLiteStatement = _deleteStatement.acquire()
				_stmt.bindString(1, this.billingClient as String)
				try {
					_db.beginTransaction()
					try {
						_stmt.executeUpdateDelete()
						_db.setTransactionSuccessful()
						return Unit
					} finally {
						_db.endTransaction()
					}
				} finally {
					_deleteStatement.release(_stmt)
				}
			}

			// Builds the delete with one placeholder per id, so the binding indexes match the ids.
			// For example, three ids get indexes 1, 2 and 3, in the collection's iteration order.
			12 -> {
				val _stringBuilder: StringBuilder = a_2.j("DELETE FROM occurrences WHERE (parentConstraintId IN (")
				val _ids = this.billingClient as Collection<String>
				PlaceholderUtil.appendPlaceholders(_ids.size, _stringBuilder)
				val _sql: String = _stringBuilder.append("))").toString()
				val _db: RoomDatabase = (this.workRequest as FrequencyLimitDao).database as FrequencyLimitDatabase_Impl
				// The statement is compiled on every call rather than shared, because the SQL text
				// changes with the number of ids. Binding happens before the transaction begins.
				val _stmt: SupportSQLiteStatement = _db.compileStatement(_sql)
				var _argIndex = 1
				for (_item in _ids) {
					_stmt.bindString(_argIndex, _item)
					_argIndex++
				}
				_db.beginTransaction()
				try {
					_stmt.executeUpdateDelete()
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Inserts one frequency-limit constraint in its own transaction.
			13 -> {
				val frequencyLimitDao = this.workRequest as FrequencyLimitDao
				val _db: RoomDatabase = frequencyLimitDao.database as FrequencyLimitDatabase_Impl
				_db.beginTransaction()
				try {
					(frequencyLimitDao.constraintInserter as EntityInserter).insert(this.billingClient as ConstraintEntity)
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Inserts one occurrence row in its own transaction.
			14 -> {
				val frequencyLimitDao = this.workRequest as FrequencyLimitDao
				val _db: RoomDatabase = frequencyLimitDao.database as FrequencyLimitDatabase_Impl
				_db.beginTransaction()
				try {
					(frequencyLimitDao.occurrenceInserter as EntityInserter).insert(this.billingClient as OccurrenceEntity)
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Inserts an array of activities in one transaction, so all of them commit or none do.
			15 -> {
				val activityDao = this.workRequest as ActivityDao
				val _db: RoomDatabase = activityDao.database as RoomDatabase
				_db.beginTransaction()
				try {
					(activityDao.activityInserter as EntityInserter).insert(this.billingClient as Array<ActivityStorage>)
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Updates one stored activity through the DAO's updater, in its own transaction.
			16 -> {
				val activityDao = this.workRequest as ActivityDao
				val _db: RoomDatabase = activityDao.database as RoomDatabase
				_db.beginTransaction()
				try {
					(activityDao.activityUpdater as EntityUpdater).handle(this.billingClient as ActivityStorage)
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Reads every matching activity row into a list, sized at the start from the cursor's
			// row count.
			17 -> {
				val _db: RoomDatabase = (this.workRequest as ActivityDao).database as RoomDatabase
				val _statement = this.billingClient as RoomSQLiteQuery
				val _cursor: Cursor = ListUtil.query(_db, _statement, false)
				try {
					val _columnIndexOfRequestId: Int
					_columnIndexOfRequestId = CoroutineUtils.columnIndex(_cursor, "requestId")
					val _columnIndexOfAccountId: Int
					_columnIndexOfAccountId = CoroutineUtils.columnIndex(_cursor, "accountId")
					val _columnIndexOfUserId: Int
					_columnIndexOfUserId = CoroutineUtils.columnIndex(_cursor, "userId")
					val _columnIndexOfData: Int
					_columnIndexOfData = CoroutineUtils.columnIndex(_cursor, "data")
					val _columnIndexOfUserSignature: Int
					_columnIndexOfUserSignature = CoroutineUtils.columnIndex(_cursor, "userSignature")
					val _columnIndexOfCreated: Int
					_columnIndexOfCreated = CoroutineUtils.columnIndex(_cursor, "created")
					val _result: ArrayList<ActivityStorage> = ArrayList<ActivityStorage>(_cursor.getCount())
					// The cursor starts before the first row, so moveToNext visits each row
					// exactly once. A query with no rows returns an empty list, not null.
					while (_cursor.moveToNext()) {
						val _item: ActivityStorage
						val _tmp: ByteArray
						// The requestId blob is read without a null check and needs at least 16
						// bytes. Bytes 0 to 7 become the high half of the UUID and bytes 8 to 15
						// the low half; a shorter blob makes getLong throw.
						_tmp = _cursor.getBlob(_columnIndexOfRequestId)
						// The request id is stored as two big-endian longs
						val _bb: ByteBuffer = ByteBuffer.wrap(_tmp)
						val _high: Long = _bb.getLong()
						val _low: Long = _bb.getLong()
						val _tmpRequestId: UUID
						_tmpRequestId = UUID(_high, _low)
						val _tmpAccountId: String?
						if (_cursor.isNull(_columnIndexOfAccountId)) {
							_tmpAccountId = null
						} else {
							_tmpAccountId = _cursor.getString(_columnIndexOfAccountId)
						}
						val _tmpUserId: String?
						if (_cursor.isNull(_columnIndexOfUserId)) {
							_tmpUserId = null
						} else {
							_tmpUserId = _cursor.getString(_columnIndexOfUserId)
						}
						val _tmpData: String?
						if (_cursor.isNull(_columnIndexOfData)) {
							_tmpData = null
						} else {
							_tmpData = _cursor.getString(_columnIndexOfData)
						}
						val _tmpUserSignature: String?
						if (_cursor.isNull(_columnIndexOfUserSignature)) {
							_tmpUserSignature = null
						} else {
							_tmpUserSignature = _cursor.getString(_columnIndexOfUserSignature)
						}
						val _tmpCreated: Long?
						if (_cursor.isNull(_columnIndexOfCreated)) {
							_tmpCreated = null
						} else {
							_tmpCreated = _cursor.getLong(_columnIndexOfCreated)
						}
						val _tmpCreatedDate: Date?
						if (_tmpCreated != null) {
							_tmpCreatedDate = Date(_tmpCreated)
						} else {
							_tmpCreatedDate = null
						}
						_item = ActivityStorage(_tmpRequestId, _tmpAccountId, _tmpUserId, _tmpData, _tmpUserSignature, _tmpCreatedDate)
						_result.add(_item)
					}
					return _result
				} finally {
					_cursor.close()
					_statement.release()
				}
			}

			// Inserts one CacheEntity through the manager's state field cast to EntityInserter,
			// inside a transaction on the cache database.
			18 -> {
				val updateManager = this.workRequest as UpdateManager
				val _db: RoomDatabase = updateManager.cache as CacheDatabase_Impl
				_db.beginTransaction()
				try {
					(updateManager.state as EntityInserter).insert(this.billingClient as CacheEntity)
					_db.setTransactionSuccessful()
					return Unit
				} finally {
					_db.endTransaction()
				}
			}

			// Deletes cache rows matching one string key, using the same acquire, bind,
			// transaction and release order as case 0.
			19 -> {
				val updateManager = this.workRequest as UpdateManager
				val _deleteStatement: SharedSQLiteStatement = updateManager.deleteStatement as CacheDeleteStatement
				val _db: RoomDatabase = updateManager.cache as CacheDatabase_Impl
				val _stmt: SupportSQLiteStatement = _deleteStatement.acquire()
				_stmt.bindString(1, this.billingClient as String)
				try {
					_db.beginTransaction()
					try {
						_stmt.executeUpdateDelete()
						_db.setTransactionSuccessful()
						return Unit
					} finally {
						_db.endTransaction()
					}
				} finally {
					_deleteStatement.release(_stmt)
				}
			}

			20 -> return queryCacheEntity()
			// Deletes form rows matching one string key. Unlike the other deletes, it returns
			// executeUpdateDelete's affected row count, for example 0 when no row matched.
			21 -> {
				val formDaoHolder = this.workRequest as FormDaoHolder
				val _deleteStatement: SharedSQLiteStatement = formDaoHolder.deleteStatement
				val _db: RoomDatabase = formDaoHolder.database
				val _stmt: SupportSQLiteStatement = _deleteStatement.acquire()
				_stmt.bindString(1, this.billingClient as String)
				try {
					_db.beginTransaction()
					try {
						val _result: Int = _stmt.executeUpdateDelete()
						_db.setTransactionSuccessful()
						return _result
					} finally {
						_db.endTransaction()
					}
				} finally {
					_deleteStatement.release(_stmt)
				}
			}

			else -> {
				// Deletes message store rows matching one string key. It also receives every
				// workType that no case above handles.
				val messageStore = this.workRequest as MessageStore
				val _deleteStatement: SharedSQLiteStatement = messageStore.deleteStatement
				val _db: RoomDatabase = messageStore.database
				val _stmt: SupportSQLiteStatement = _deleteStatement.acquire()
				_stmt.bindString(1, this.billingClient as String)
				try {
					_db.beginTransaction()
					try {
						_stmt.executeUpdateDelete()
						_db.setTransactionSuccessful()
						return Unit
					} finally {
						_db.endTransaction()
					}
				} finally {
					_deleteStatement.release(_stmt)
				}
			}
		}
	}
}
