/*
 * Binds one fixed string, value, into a callback whose action is chosen by branch. The branches
 * set semantics through a2.w_2, build a PreferenceCenterViewModel, load the work specs linked to a
 * tag from a WorkDatabase, compare strings, make a or b calls on a gj.m_2 with arrays of j_2
 * entries, or copy a map without one key. Most gj.m_2 branches are fixed sequences in which the
 * order and count of the a, b and c calls is the only difference. The argument is cast per branch,
 * so a wrong type fails with ClassCastException. Only the database branch returns a list; the
 * comparison branches return Boolean, and the rest return Unit or a new object.
 */
package app.effects

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkSpec
import com.urbanairship.preferencecenter.ui.PreferenceCenterViewModel
import gj.d_2
import gj.j_2
import gj.m_2
import vb.y_2
import wj.c

class DispatchFunction1(val value: String, val branch: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                p1 as SemanticsPropertyReceiver
                a2.w_2.b(value, p1)
                return Unit
            }

            1 -> {
                p1 as w3.c
                // The extras come from p1 through androidx.lifecycle.f0_2.e and are handed to the
                // view model together with value.
                val extras = androidx.lifecycle.f0_2.e(p1)
                return PreferenceCenterViewModel(value, extras)
            }

            2 -> {
                val forStringIds = p1 as WorkDatabase
                val workSpecDao = forStringIds.g()
                val id = value
                // The query takes work spec rows whose id appears in worktag under the bound tag.
                // Its column order fixes the numeric cursor indices used below.
                val _statement =
                    androidx.room.C_2.g(
                        1,
                        "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)",
                    )
                // The tag is bound at index 1, the only placeholder in the statement.
                _statement.h0(1, id)
                val __db = workSpecDao.p as WorkDatabase_Impl
                __db.assertNotSuspendingTransaction()
                // Reads run inside a transaction. It is marked successful only after every row is
                // read, so a failure before then ends it without that mark.
                __db.beginTransaction()
                val result = try {
                    val _cursor = ga.h.o(__db, _statement, true)
                    try {
                        // Each index is the column's position in the SELECT list, for example 13
                        // for content_uri_triggers and 22 for stop_reason, so changing the query
                        // means changing these constants.
                        val _cursorIndexOfId = 0
                        val _cursorIndexOfState = 1
                        val _cursorIndexOfOutput = 2
                        val _cursorIndexOfRunAttemptCount = 3
                        val _cursorIndexOfGeneration = 4
                        val _cursorIndexOfRequiredNetworkType = 5
                        val _cursorIndexOfRequiredNetworkRequest = 6
                        val _cursorIndexOfRequiresCharging = 7
                        val _cursorIndexOfRequiresDeviceIdle = 8
                        val _cursorIndexOfRequiresBatteryNotLow = 9
                        val _cursorIndexOfRequiresStorageNotLow = 10
                        val _cursorIndexOfTriggerContentUpdateDelay = 11
                        val _cursorIndexOfTriggerMaxContentDelay = 12
                        val _cursorIndexOfTriggerContentUri = 13
                        val _cursorIndexOfInitialDelay = 14
                        val _cursorIndexOfIntervalDuration = 15
                        val _cursorIndexOfFlexDuration = 16
                        val _cursorIndexOfBackoffPolicy = 17
                        val _cursorIndexOfBackoffDelayDuration = 18
                        val _cursorIndexOfPeriodStartTime = 19
                        val _cursorIndexOfPeriodCount = 20
                        val _cursorIndexOfNextScheduleTimeOverride = 21
                        val _cursorIndexOfStopReason = 22
                        // Both maps are keyed by work spec id, and each gets one empty list per
                        // distinct id.
                        val _map = HashMap<String, java.util.ArrayList<String>>()
                        val _collectionTag = HashMap<String, java.util.ArrayList<H5.k_2>>()
                        // First pass collects the ids whose relations are fetched in bulk
                        while (_cursor.moveToNext()) {
                            val _tmpKey: String
                            _tmpKey = _cursor.getString(0)
                            // The containsKey checks keep one list per id even if an id repeats.
                            if (!_map.containsKey(_tmpKey)) {
                                _map.put(_tmpKey, java.util.ArrayList())
                            }
                            val _tmpKey_1: String
                            _tmpKey_1 = _cursor.getString(0)
                            if (!_collectionTag.containsKey(_tmpKey_1)) {
                                _collectionTag.put(_tmpKey_1, java.util.ArrayList())
                            }
                        }
                        // Moving back to -1 lets the second moveToNext loop start again at the
                        // first row.
                        _cursor.moveToPosition(-1)
                        // The two maps are passed to b and a once each, with every id from the
                        // result, before any row is built.
                        workSpecDao.b(_map)
                        workSpecDao.a(_collectionTag)
                        val _result =
                            ArrayList<Q5.i_2>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _item: Q5.i_2
                            val _tmpId: String
                            _tmpId = _cursor.getString(_cursorIndexOfId)
                            val _tmpState: H5.M_2
                            // State and backoff policy are stored as integers and turned into
                            // their types through K.h.P and K.h.M.
                            _tmpState = K.h.P(_cursor.getInt(_cursorIndexOfState))
                            val _tmpOutput: H5.k_2
                            val _tmp: ByteArray
                            _tmp = _cursor.getBlob(_cursorIndexOfOutput)
                            // The output column is a blob read as bytes and passed to H5.k_2.a.
                            _tmpOutput = H5.k_2.a(_tmp)
                            val _tmpRunAttemptCount: Int
                            _tmpRunAttemptCount = _cursor.getInt(_cursorIndexOfRunAttemptCount)
                            val _tmpGeneration: Int
                            _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration)
                            val _tmpInitialDelay: Long
                            _tmpInitialDelay = _cursor.getLong(_cursorIndexOfInitialDelay)
                            val _tmpIntervalDuration: Long
                            _tmpIntervalDuration = _cursor.getLong(_cursorIndexOfIntervalDuration)
                            val _tmpFlexDuration: Long
                            _tmpFlexDuration = _cursor.getLong(_cursorIndexOfFlexDuration)
                            val _tmpBackoffPolicy: H5.a_2
                            _tmpBackoffPolicy = K.h.M(_cursor.getInt(_cursorIndexOfBackoffPolicy))
                            val _tmpBackoffDelayDuration: Long
                            _tmpBackoffDelayDuration = _cursor.getLong(_cursorIndexOfBackoffDelayDuration)
                            val _tmpLastEnqueueTime: Long
                            // Column 19, last_enqueue_time, is read through
                            // _cursorIndexOfPeriodStartTime into _tmpLastEnqueueTime.
                            _tmpLastEnqueueTime = _cursor.getLong(_cursorIndexOfPeriodStartTime)
                            val _tmpPeriodCount: Int
                            _tmpPeriodCount = _cursor.getInt(_cursorIndexOfPeriodCount)
                            val _tmpMinimumRetentionDuration: Long
                            // Column 21, next_schedule_time_override, is read into
                            // _tmpMinimumRetentionDuration.
                            _tmpMinimumRetentionDuration =
                                _cursor.getLong(_cursorIndexOfNextScheduleTimeOverride)
                            val _tmpStopReason: Int
                            _tmpStopReason = _cursor.getInt(_cursorIndexOfStopReason)
                            val _tmpNetworkType: H5.A_2
                            _tmpNetworkType = K.h.N(_cursor.getInt(_cursorIndexOfRequiredNetworkType))
                            val _tmpConstraintContentUriTriggers: R5.g_2
                            val _tmp_1: ByteArray
                            _tmp_1 = _cursor.getBlob(_cursorIndexOfRequiredNetworkRequest)
                            // Column 6, required_network_request, is a blob that goes through
                            // K.h.f0 and becomes the first argument of H5.e_2.
                            _tmpConstraintContentUriTriggers = K.h.f0(_tmp_1)
                            val _tmpRequiresCharging: Boolean
                            // Flags are stored as integers; any non-zero value is read as true.
                            _tmpRequiresCharging = _cursor.getInt(_cursorIndexOfRequiresCharging) != 0
                            val _tmpRequiresDeviceIdle: Boolean
                            _tmpRequiresDeviceIdle = _cursor.getInt(_cursorIndexOfRequiresDeviceIdle) != 0
                            val _tmpRequiresBatteryNotLow: Boolean
                            _tmpRequiresBatteryNotLow = _cursor.getInt(_cursorIndexOfRequiresBatteryNotLow) != 0
                            val _tmpRequiresStorageNotLow: Boolean
                            _tmpRequiresStorageNotLow = _cursor.getInt(_cursorIndexOfRequiresStorageNotLow) != 0
                            val _tmpContentTriggerUpdateDelayMillis: Long
                            _tmpContentTriggerUpdateDelayMillis = _cursor.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                            val _tmpContentTriggerMaxDelayMillis: Long
                            _tmpContentTriggerMaxDelayMillis = _cursor.getLong(_cursorIndexOfTriggerMaxContentDelay)
                            val _tmp_2: ByteArray
                            _tmp_2 = _cursor.getBlob(_cursorIndexOfTriggerContentUri)
                            // The content_uri_triggers blob goes through K.h.i and becomes the
                            // last argument of H5.e_2.
                            val _tmpContentUriTriggers = K.h.i(_tmp_2)
                            val _tmpConstraints: H5.e_2
                            _tmpConstraints = H5.e_2(
                                _tmpConstraintContentUriTriggers,
                                _tmpNetworkType,
                                _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow,
                                _tmpRequiresStorageNotLow, _tmpContentTriggerUpdateDelayMillis,
                                _tmpContentTriggerMaxDelayMillis, _tmpContentUriTriggers,
                            )
                            val _tmpTags: java.util.ArrayList<String>?
                            _tmpTags = _map.get(_cursor.getString(_cursorIndexOfId))
                            val _tmpOutputs: java.util.ArrayList<H5.k_2>?
                            _tmpOutputs = _collectionTag.get(_cursor.getString(_cursorIndexOfId))
                            _item =
                                Q5.i_2(
                                    _tmpId,
                                    _tmpState,
                                    _tmpOutput,
                                    _tmpInitialDelay,
                                    _tmpIntervalDuration,
                                    _tmpFlexDuration,
                                    _tmpConstraints,
                                    _tmpRunAttemptCount,
                                    _tmpBackoffPolicy,
                                    _tmpBackoffDelayDuration,
                                    _tmpLastEnqueueTime,
                                    _tmpPeriodCount,
                                    _tmpGeneration,
                                    _tmpMinimumRetentionDuration,
                                    _tmpStopReason,
                                    _tmpTags,
                                    _tmpOutputs,
                                )
                            _result.add(_item)
                        }
                        // Reached only when every row was built, so a failure in any row skips it.
                        __db.setTransactionSuccessful()
                        _result
                    } finally {
                        // The cursor is closed and the statement released before the transaction
                        // ends, whether the read succeeds or fails.
                        _cursor.close()
                        _statement.release()
                    }
                } finally {
                    __db.endTransaction()
                }
                // The rows are converted with WorkSpec.WORK_INFO_MAPPER after the transaction has
                // ended. An empty result gives an empty list to the mapper.
                val transformer: List<Any?> = WorkSpec.WORK_INFO_MAPPER.apply(result)
                return transformer
            }

            3 -> {
                p1 as SemanticsPropertyReceiver
                a2.w_2.b(value, p1)
                // Same as branch 0, plus a2.w_2.f with 5 on the same receiver after the first
                // call.
                a2.w_2.f(p1, 5)
                return Unit
            }

            4 -> {
                p1 as SemanticsPropertyReceiver
                a2.w_2.b(value, p1)
                return Unit
            }

            5 -> {
                p1 as String?
                return p1 == value
            }

            6 -> {
                p1 as cc.x_2
                // Matches when the d field of the cast argument equals value.
                return p1.d == value
            }

            7 -> {
                p1 as gj.m_2
                val format = j_2.b
                // The same j_2.b entry fills both slots, so a receives value with two identical
                // entries.
                val formatParams = arrayOf<d_2>(format, format)
                p1.a(value, *formatParams)
                return Unit
            }

            8 -> {
                p1 as m_2
                val qualifier = j_2.b
                val qualifiers = arrayOf<d_2>(qualifier)
                p1.a(value, *qualifiers)
                return Unit
            }

            9 -> {
                p1 as m_2
                // Two separate one-element arrays feed two a calls, so a runs twice with value and
                // j_2.b.
                val fromThreadArray = arrayOf<d_2>(j_2.b)
                val _arg3: Array<d_2> = arrayOf<d_2>(j_2.b)
                p1.a(value, *_arg3)
                p1.a(value, *fromThreadArray)
                return Unit
            }

            10 -> {
                p1 as gj.m_2
                val fromThreadArray = arrayOf<d_2>(j_2.b)
                val _arg3 = arrayOf<d_2>(j_2.b)
                // a runs first and then b, each with value and one j_2.b entry.
                p1.a(value, *_arg3)
                p1.b(value, *fromThreadArray)
                return Unit
            }

            11 -> {
                p1 as gj.m_2
                val kChild: Array<d_2> =
                    Array(1) { return@Array j_2.b }
                val _arg4: Array<d_2> =
                    Array(1) { return@Array j_2.b }
                val _arg3: Array<d_2> =
                    Array(1) { return@Array j_2.b }
                // Three one-element arrays give two a calls followed by one b call, all with value
                // and j_2.b.
                p1.a(value, *_arg3)
                p1.a(value, *_arg4)
                p1.b(value, *kChild)
                return Unit
            }

            12 -> {
                p1 as gj.m_2
                val _arg3: Array<d_2> = arrayOf<d_2>(j_2.b)
                p1.b(value, *_arg3)
                return Unit
            }

            13 -> {
                p1 as gj.m_2
                val __arg3 = arrayOf(j_2.b, j_2.b)
                p1.a(value, *__arg3)
                // After the a call, c receives c.BOOLEAN from the wj package.
                p1.c(c.BOOLEAN)
                return Unit
            }

            14 -> {
                p1 as gj.m_2
                val _arg3: Array<d_2> = arrayOf<d_2>(j_2.b, j_2.b)
                p1.b(value, *_arg3)
                return Unit
            }

            15 -> {
                p1 as gj.m_2
                val _arg2: Array<d_2> = arrayOf<d_2>(j_2.b, j_2.b)
                p1.b(value, *_arg2)
                return Unit
            }

            16 -> {
                p1 as gj.m_2
                val _arg3: Array<d_2> = arrayOf<d_2>(j_2.b, j_2.b)
                p1.a(value, *_arg3)
                return Unit
            }

            17 -> {
                p1 as gj.m_2
                val qualifier = j_2.b
                // Three copies of the same entry are spread into a single a call.
                val _arg3 = arrayOf(qualifier, qualifier, qualifier)
                p1.a(value, *_arg3)
                return Unit
            }

            18 -> {
                p1 as gj.m_2
                val _arg3: Array<d_2> = arrayOf<d_2>(j_2.b)
                val _arg4: Array<d_2> = arrayOf<d_2>(j_2.b)
                p1.a(value, *_arg4)
                p1.a(value, *_arg3)
                // Unlike the calls before it, b gets j_2.a directly as its only vararg entry
                // instead of through an array. Branch 19 runs exactly the same sequence.
                p1.b(value, j_2.a)
                return Unit
            }

            19 -> {
                p1 as gj.m_2
                val _arg3: Array<d_2> = arrayOf<d_2>(j_2.b)
                val _arg4: Array<d_2> = arrayOf<d_2>(j_2.b)
                p1.a(value, *_arg4)
                p1.a(value, *_arg3)
                p1.b(value, j_2.a)
                return Unit
            }

            20 -> {
                p1 as gj.m_2
                val kChild: Array<d_2> =
                    Array(1) { return@Array j_2.b }
                val _arg4: Array<d_2> =
                    Array(1) { return@Array j_2.b }
                val _arg3: Array<d_2> =
                    Array(1) { return@Array j_2.b }
                p1.a(value, *_arg3)
                p1.a(value, *_arg4)
                p1.a(value, *kChild)
                // Three a calls, each with one j_2.b, come before c receives c.BOOLEAN.
                p1.c(c.BOOLEAN)
                return Unit
            }

            21 -> {
                p1 as gj.m_2
                val qualifier = j_2.b
                // Four copies of j_2.b are spread into a single a call.
                val _arg2 = arrayOf(qualifier, qualifier, qualifier, qualifier)
                p1.a(value, *_arg2)
                return Unit
            }

            22 -> {
                p1 as gj.m_2
                // This pairs j_2.b with j_2.c, unlike the branches that repeat a single entry.
                val _arg3 = arrayOf(j_2.b, j_2.c)
                p1.b(value, *_arg3)
                return Unit
            }

            23 -> {
                p1 as gj.m_2
                val _arg3: Array<d_2> = arrayOf<d_2>(j_2.c)
                p1.b(value, *_arg3)
                return Unit
            }

            24 -> {
                p1 as gj.m_2
                val _arg3 = arrayOf(j_2.b, j_2.c)
                p1.a(value, *_arg3)
                return Unit
            }

            25 -> {
                p1 as gj.m_2
                // Only j_2.a is passed to b here.
                val fromThreadArray = arrayOf<d_2>(j_2.a)
                p1.b(value, *fromThreadArray)
                return Unit
            }

            26 -> {
                p1 as gj.m_2
                val _arg3: Array<d_2> = arrayOf<d_2>(j_2.b)
                p1.a(value, *_arg3)
                p1.c(c.BOOLEAN)
                return Unit
            }

            27 -> {
                p1 as gj.m_2
                val fromThreadArray = arrayOf<d_2>(j_2.b)
                val _arg3 = arrayOf<d_2>(j_2.b)
                p1.a(value, *_arg3)
                p1.a(value, *fromThreadArray)
                // Two a calls with j_2.b each come before c receives c.BOOLEAN.
                p1.c(c.BOOLEAN)
                return Unit
            }

            28 -> {
                p1 as SemanticsPropertyReceiver
                // Same as branches 0 and 4: only a2.w_2.b runs, with value and the receiver.
                a2.w_2.b(value, p1)
                return Unit
            }

            else -> {
                p1 as y_2
                // The map p1.a is copied into a LinkedHashMap, so its entry order is kept and the
                // key is removed from the copy only. Removing a key that is absent leaves the copy
                // equal to the source, and y_2.x builds the result from the copy.
                val dest = LinkedHashMap(p1.a)
                dest.remove(value)
                val instance = y_2.x(dest)
                return instance
            }
        }
    }
}
