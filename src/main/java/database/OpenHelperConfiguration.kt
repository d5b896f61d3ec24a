package database

import android.content.Context
import callback.OpenHelperCallback

/**
 * How a database is opened: its context, file name (null for in memory), callback, whether it is
 * kept out of backups, and whether a database that can't be opened may be deleted and made again.
 */
class OpenHelperConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: OpenHelperCallback,
    @JvmField val useNoBackupDirectory: Boolean = false,
    @JvmField val allowDataLossOnRecovery: Boolean = false,
)
