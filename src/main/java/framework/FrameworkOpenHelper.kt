/*
 * Adapts a callback to Android's SQLiteOpenHelper. The path is fixed at construction; the platform
 * helper is made lazily on first use with the callback's version, and its create and upgrade hooks
 * forward to the callback. getWritableDatabase may delete the file and reopen it once.
 */
package framework

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import callback.OpenHelperCallback
import java.io.File
import sqlite.OpenHelper

/**
 * An OpenHelper over Android's SQLiteOpenHelper. With useNoBackupDirectory the file lives in the
 * no-backup folder; with allowDataLossOnRecovery a database that fails to open is deleted and made
 * again once.
 */
class FrameworkOpenHelper(
    private val context: Context?,
    private val name: String?,
    private val callback: OpenHelperCallback?,
    private val useNoBackupDirectory: Boolean,
    private val allowDataLossOnRecovery: Boolean,
) : OpenHelper {

    private val path: String? =
        if (name != null && useNoBackupDirectory && context != null) File(context.noBackupFilesDir, name).path else name

    private val delegate: SQLiteOpenHelper by lazy {
        // callback must be non-null by the first open, since the lazy block reads its version and
        // keeps it as the target.
        object : SQLiteOpenHelper(context, path, null, callback!!.version) {
            private val target: OpenHelperCallback = callback!!
            override fun onCreate(db: SQLiteDatabase) = target.onCreate(db)

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
                target.onUpgrade(db, oldVersion, newVersion)
        }
    }

    override fun getWritableDatabase(): SQLiteDatabase =
        try {
            delegate.writableDatabase
        } catch (e: SQLiteException) {
            // Without permission to lose data, or with no file or context to delete, the first
            // failure is rethrown unchanged.
            if (!allowDataLossOnRecovery || path == null || context == null) throw e
            // The helper is closed before its file is deleted. The retry reopens through the same
            // helper, and a second failure propagates.
            delegate.close()
            context.deleteDatabase(path)
            delegate.writableDatabase
        }

    override fun close() = delegate.close()
}
