/*
 * Runs BillingTask jobs on the client's executor and feeds replies into the result receivers and
 * AlternativeBillingCallback. The tests check which listener hears each result and what the
 * client's logger records. Every task is submitted and then waited on with get, so the assertions
 * see finished work. The last test uses another BillingTask constructor, which runs a Room update
 * with a flag and two keys and returns the changed-row count.
 */
package app.billing

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import androidx.room.RoomDatabase
import com.google.android.gms.internal.play_billing.zzag
import com.google.android.gms.internal.play_billing.zzam
import com.google.android.gms.internal.play_billing.zzie
import io.flutter.plugins.inapppurchase.f_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import permissions.PermissionRequestResult
import permissions.PermissionStatus
import storage.RecordDao

/** The billing client's background tasks and the receivers that carry the store's replies. */
@RunWith(RobolectricTestRunner::class)
class BillingTasksTest {
    /**
     * A client with no service set, which the first test depends on.
     */
    private val client = BillingClientImpl(RuntimeEnvironment.getApplication()) { _, _ -> }
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val told = mutableListOf<BillingResult>()
    /**
     * Collects, in order, every BillingResult the alternative billing path reports.
     */
    private val listener = f_2 { told.add(it) }

    /**
     * A reply bundle whose debug message echoes its code, so code 3 gives m3.
     */
    private fun reply(code: Int) = Bundle().apply { putInt("RESPONSE_CODE", code); putString("DEBUG_MESSAGE", "m$code") }

    @Test
    fun withNoStoreServiceTheTasksAnswerDisconnected() {
        val inApp = mutableListOf<Int>()
        val receiver = BillingResultReceiver(client, null, InAppMessageListener { inApp.add(it.responseCode) })
        // Kind 0 without a service logs one SERVICE_RESET_TO_NULL entry and tells the in-app
        // listener nothing.
        client.executor.submit(BillingTask(client, Bundle(), activity, receiver, 0)).get()
        assertEquals(zzie.SERVICE_RESET_TO_NULL, client.logger.entries().single().reason)
        assertTrue(inApp.isEmpty())

        client.executor.submit(BillingTask(client, listener, activity, AlternativeBillingDialogReceiver(null, listener), 1)).get()
        // Kind 1 without a service reports the shared serviceDisconnected result.
        assertEquals(listOf(BillingResults.serviceDisconnected), told)
    }

    @Test
    fun aConnectedServiceRepliesThroughTheReceivers() {
        val inApp = mutableListOf<Int>()
        client.service = object : zzam {
            // One call answers with code 0 and the other with code 3; the checks below show that
            // kind 0 receives the 0 and kind 1 the 3.
            override fun zzr(apiVersion: Int, packageName: String, params: Bundle, callback: zzag) = callback.zza(reply(0))
            override fun zzm(apiVersion: Int, packageName: String, params: Bundle, callback: zzag) = callback.zza(reply(3))
        }
        client.executor.submit(BillingTask(client, Bundle(), activity,
            BillingResultReceiver(client, null, InAppMessageListener { inApp.add(it.responseCode) }), 0)).get()
        assertEquals(listOf(0), inApp)
        client.executor.submit(BillingTask(client, listener, activity, AlternativeBillingDialogReceiver(null, listener), 1)).get()
        assertEquals(3, told.single().responseCode)
        // The debug message travels with the code.
        assertEquals("m3", told.single().debugMessage)

        // A failing service call is reported as an internal error.
        client.service = object : zzam {
            override fun zzr(apiVersion: Int, packageName: String, params: Bundle, callback: zzag) = throw IllegalStateException("down")
            override fun zzm(apiVersion: Int, packageName: String, params: Bundle, callback: zzag) = throw IllegalStateException("down")
        }
        client.executor.submit(BillingTask(client, listener, activity, AlternativeBillingDialogReceiver(null, listener), 1)).get()
        assertEquals(BillingResults.internalError, told.last())
    }

    @Test
    fun theAlternativeBillingCheckLogsOnlyFailures() {
        val logger = logging.DefaultBillingLogger()
        val callback = AlternativeBillingCallback(listener, logger, 7)
        callback.zza(reply(0))
        // A code 0 reply is passed to the listener but not logged.
        assertTrue(logger.entries().isEmpty())
        callback.zza(reply(2))
        // A non-zero reply is logged exactly once, with the reason shown.
        assertEquals(zzie.BILLING_RESULT_RECEIVED_FROM_PHONESKY, logger.entries().single().reason)
        callback.zza(null)
        // A null bundle is reported as internalError, whose code is 6 as the next line shows.
        assertEquals(BillingResults.internalError, told.last())
        assertEquals(listOf(0, 2, 6), told.map { it.responseCode })
    }

    @Test
    fun permissionResultsAreDeniedUnlessGranted() {
        val results = mutableListOf<PermissionRequestResult>()
        // With a permission callback, the receiver turns each result code and bundle into a
        // PermissionRequestResult.
        val receiver = BillingResultReceiver(null) { results.add(it) }
        receiver.send(-1, Bundle().apply { putString("PERMISSION_STATUS", "GRANTED") })
        receiver.send(-1, Bundle().apply { putString("PERMISSION_STATUS", "DENIED"); putBoolean("SILENTLY_DENIED", true) })
        receiver.send(0, Bundle())
        // Only code -1 with GRANTED counts as granted; DENIED, and code 0 with an empty bundle,
        // both give denied.
        assertEquals(listOf(PermissionStatus.GRANTED, PermissionStatus.DENIED, PermissionStatus.DENIED), results.map { it.status })
        // silentlyDenied follows the SILENTLY_DENIED extra and is false when that extra is absent.
        assertEquals(listOf(false, true, false), results.map { it.silentlyDenied })
        var ran = false
        // With a runnable as the first argument, the receiver runs it, even for a null bundle.
        BillingResultReceiver({ ran = true }, null).send(0, null)
        assertTrue(ran)
    }

    @Test
    fun theRecordUpdateBindsItsFlagAndCommits() {
        // An in-memory database holding one row keyed x and y, with its flag at 0.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE records (flag INTEGER, a TEXT, b TEXT)")
        db.execSQL("INSERT INTO records VALUES (0, 'x', 'y')")
        val room = object : RoomDatabase(db) {}
        val dao = RecordDao(room, "UPDATE records SET flag = ? WHERE a = ? AND b = ?")
        // Binding true stores 1 and reports one changed row.
        assertEquals(1, BillingTask(dao, true, "x", "y").call())
        // A key that matches no row changes nothing, returns 0 and leaves the flag at 1.
        assertEquals(0, BillingTask(dao, false, "x", "none").call())
        db.rawQuery("SELECT flag FROM records", null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        // A null flag is bound as SQL NULL.
        assertEquals(1, BillingTask(dao, null, "x", "y").call())
        db.rawQuery("SELECT flag FROM records", null).use { it.moveToFirst(); assertTrue(it.isNull(0)) }
        // A null key is refused before the update runs.
        try {
            BillingTask(dao, true, null, "y").call()
            throw AssertionError("expected a refusal")
        } catch (e: IllegalArgumentException) {
            // The refusal leaves no transaction open.
            assertFalse(db.inTransaction())
        }
    }
}
