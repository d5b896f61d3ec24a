/*
 * Packs one of three deferred jobs into a Callable, selected by type, so that it can run on an
 * executor. Types 0 and 1 copy the billing service under the client lock and make a remote call
 * whose reply comes back through a callback that holds the activity weakly. A missing service or
 * an exception is reported through the client. Type 2 runs an update through a Room DAO's shared
 * statement inside a transaction and returns the count of affected rows.
 */
package app.billing;

import android.app.Activity;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.zzam;
import com.google.android.gms.internal.play_billing.zzie;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class BillingTask implements Callable {
    /**
     * Types 0 and 1 come from the first constructor's i argument, and the DAO constructor sets 2;
     * call takes the DAO branch for any value other than 0 or 1.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * For type 0, obj must be a Bundle and resultReceiver a BillingResultReceiver. For type 1, obj
     * is the result listener and the receiver an AlternativeBillingDialogReceiver, because call
     * casts them that way.
     */
    public BillingTask(BillingClientImpl client, Object obj, Activity activity, ResultReceiver resultReceiver, int i) {
        this.type = i;
        this.first = client;
        this.second = obj;
        this.third = activity;
        this.fourth = resultReceiver;
    }

    /**
     * The fields play different roles here than in the first constructor: fourth holds the DAO,
     * and first to third hold the values to bind.
     */
    public BillingTask(storage.RecordDao recordDao, Boolean bool, String str, String str2) {
        this.type = 2;
        this.fourth = recordDao;
        this.first = bool;
        this.second = str;
        this.third = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Integer num;
        switch (this.type) {
            case 0:
                BillingClientImpl client = (BillingClientImpl) this.first;
                Bundle bundle = (Bundle) this.second;
                Activity activity = (Activity) this.third;
                BillingResultReceiver receiver = (BillingResultReceiver) this.fourth;
                try {
                    zzam service = null;
                    // The service reference is copied under the lock, and the remote call below
                    // runs outside it, so the lock is not held during the call.
                    synchronized (client.lock) {
                        service = client.service;
                    }
                    if (service == null) {
                        // A null service is reported with code -1 and SERVICE_RESET_TO_NULL, and
                        // no remote call is made.
                        client.reportServiceFailure(-1, zzie.SERVICE_RESET_TO_NULL, null);
                    } else {
                        // The callback holds the activity through a WeakReference, so a pending
                        // reply does not keep the activity reachable.
                        service.zzr(12, client.context.getPackageName(), bundle, new InAppMessageCallback(new WeakReference(activity), receiver));
                    }
                } catch (DeadObjectException e) {
                    // A DeadObjectException maps to code -1 and any other exception to 6; both are
                    // tagged SERVICE_CALL_EXCEPTION.
                    client.reportServiceFailure(-1, zzie.SERVICE_CALL_EXCEPTION, e);
                } catch (Exception e) {
                    client.reportServiceFailure(6, zzie.SERVICE_CALL_EXCEPTION, e);
                }
                // This type always returns null; the outcome reaches the caller only through the
                // receiver or the failure report.
                return null;
            case 1:
                BillingClientImpl dialogClient = (BillingClientImpl) this.first;
                io.flutter.plugins.inapppurchase.f_2 resultListener = (io.flutter.plugins.inapppurchase.f_2) this.second;
                Activity dialogActivity = (Activity) this.third;
                AlternativeBillingDialogReceiver dialogReceiver = (AlternativeBillingDialogReceiver) this.fourth;
                try {
                    // keeps the DeadObjectException handler below reachable
                    if (false) {
                        throw (DeadObjectException) null;
                    }
                    zzam dialogService = null;
                    synchronized (dialogClient.lock) {
                        dialogService = dialogClient.service;
                    }
                    if (dialogService == null) {
                        // Uses the same copy-under-lock step as type 0, but failures go to
                        // reportAlternativeBillingFailure with the listener: serviceDisconnected
                        // for a null service or a DeadObjectException, and internalError for any
                        // other exception.
                        dialogClient.reportAlternativeBillingFailure(resultListener, BillingResults.serviceDisconnected, com.google.android.gms.internal.play_billing.zzie.SERVICE_RESET_TO_NULL, null);
                    } else {
                        // The third argument is built from the client's library version, session
                        // id and billing settings.
                        dialogService.zzm(21, dialogClient.context.getPackageName(), com.google.android.gms.internal.play_billing.zzc.zzg(dialogClient.libraryVersion, dialogClient.sessionId, dialogClient.billingSettings), new AlternativeBillingDialogCallback(new WeakReference(dialogActivity), dialogReceiver));
                    }
                } catch (DeadObjectException e) {
                    dialogClient.reportAlternativeBillingFailure(resultListener, BillingResults.serviceDisconnected, com.google.android.gms.internal.play_billing.zzie.SHOW_ALTERNATIVE_BILLING_ONLY_DIALOG_SERVICE_CALL_EXCEPTION, e);
                } catch (Exception e) {
                    dialogClient.reportAlternativeBillingFailure(resultListener, BillingResults.internalError, com.google.android.gms.internal.play_billing.zzie.SHOW_ALTERNATIVE_BILLING_ONLY_DIALOG_SERVICE_CALL_EXCEPTION, e);
                }
                return null;
            default:
                storage.RecordDao recordDao = (storage.RecordDao) this.fourth;
                androidx.room.SharedSQLiteStatement updateStatement = recordDao.updateStatement;
                androidx.room.RoomDatabase database = recordDao.database;
                sqlite.SqliteStatement statement = updateStatement.acquire();
                Boolean bool = (Boolean) this.first;
                // The nullable Boolean becomes an SQL integer at parameter 1: true binds 1, false
                // binds 0 and null binds NULL.
                if (bool == null) {
                    num = null;
                } else {
                    num = Integer.valueOf(bool.booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, num.intValue());
                }
                // Parameters 2 and 3 take the two strings in constructor order.
                statement.bindString(2, (String) this.second);
                statement.bindString(3, (String) this.third);
                try {
                    database.beginTransaction();
                    try {
                        Integer valueOf = Integer.valueOf(statement.executeUpdateDelete());
                        // The update is committed only if success is marked before endTransaction;
                        // if executeUpdateDelete throws, this step is skipped and endTransaction
                        // rolls the update back.
                        database.setTransactionSuccessful();
                        return valueOf;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Releasing in the outer finally hands the statement back to the shared
                    // statement even when beginTransaction fails.
                    updateStatement.release(statement);
                }
        }
    }
}
