/*
 * Wraps one permission request under request code 41. b asks for the permission, and the
 * activity's onRequestPermissionsResult passes the answer to onResult, which runs onGranted only
 * on a grant.
 */
package com.zoho.livechat.android.modules.messages.ui.activities

import android.app.Activity
import android.content.pm.PackageManager

/** Asks activity for a permission; onGranted runs when the answer grants it. */
class StoragePermissionRequest(private val activity: Activity, private val onGranted: () -> Unit) {
    fun b(permission: String) {
        activity.requestPermissions(arrayOf(permission), REQUEST_CODE)
    }

    fun onResult(requestCode: Int, grantResults: IntArray) {
        // An empty grantResults, as for a cancelled request, gives null here and counts as not
        // granted.
        if (requestCode == REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) onGranted()
    }

    companion object {
        const val REQUEST_CODE = 41
    }
}
