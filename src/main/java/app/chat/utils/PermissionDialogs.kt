/*
 * Keeps the refused permissions as the keys of a private SharedPreferences file. Only the key set
 * is read, so the stored values play no part. The file is opened through the application context
 * on every access. showPermissionDialog builds and shows an AlertDialog. Its positive button
 * dismisses the dialog and opens this app's system details page with startActivityForResult, so
 * the outcome comes back to the activity under the caller's request code. showSettingsDialog does
 * the same but returns null when there is no activity.
 */
package app.chat.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import com.zoho.livechat.android.R
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * The permissions the visitor refused for good (asked again, the system would not show its
 * request), and the dialog that explains one and leads to the app's settings to grant it.
 */
object PermissionDialogs {
    /** The refused permissions, each kept under its own name. */
    @JvmStatic
    val preferences: SharedPreferences
        get() = MobilistenInitProvider.getApplicationContext()!!.getSharedPreferences("siq_refused_permissions", Context.MODE_PRIVATE)

    /** The names of the refused permissions. */
    @JvmStatic
    val permissions: Set<String>
        get() = preferences.all.keys

    /**
     * Shows the message with a button that opens the app's settings page (its result comes back
     * under requestCode) and one that closes the dialog; returns the dialog shown.
     */
    @JvmStatic
    fun showPermissionDialog(activity: Activity, requestCode: Int, message: String): AlertDialog =
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.livechat_permission_settings) { dialog, _ ->
                dialog.dismiss()
                // A package-scheme uri holding the activity's package name points the settings
                // screen at this app's own details page.
                val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                // The result arrives in the activity's onActivityResult with this request code, so
                // the caller can check the permission again there.
                activity.startActivityForResult(settings, requestCode)
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()

    /** The permission dialog that leads to the app's settings, shown while there is an activity. */
    @JvmStatic
    fun showSettingsDialog(activity: Activity?, requestCode: Int, message: String): AlertDialog? =
        activity?.let { showPermissionDialog(it, requestCode, message) }
}
