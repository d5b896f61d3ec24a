/*
 * Resolves a store's file under the app's datastore folder, e.g. prefs.pb becomes
 * filesDir/datastore/prefs.pb; nothing is created on disk.
 */
package app.datastore.files

import android.content.Context
import java.io.File

/** Where data store files are kept: the "datastore" folder of the app's files. */
object DataStoreFiles {
    @JvmStatic
    fun dataStoreFile(context: Context, fileName: String): File =
        File(context.applicationContext.filesDir, "datastore/$fileName")
}
