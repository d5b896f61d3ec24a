/*
 * Handles two request codes for a ChatFragment. Code 301 launches a system chooser for any
 * openable file, and code 302 checks the camera permission, refreshing the chat when it is
 * granted.
 */
package app.chat.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import com.zoho.livechat.android.utils.LiveChatUtil
import app.chat.utils.PermissionDialogs
import app.compat.PermissionCompat

// 301 opens a file chooser, 302 handles the camera permission
fun handleFileOrCameraRequest(fragment: ChatFragment, requestCode: Int) {
        when (requestCode) {
            301 -> {
                // Returns early without an activity, because the chooser is started from the
                // activity with request code 0.
                if (fragment.activity==null) return
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)

                try {
                    fragment.activity?.startActivityForResult(Intent.createChooser(intent,
                        "Select a File to Upload"), 0)
                } catch (ex: ActivityNotFoundException) {
                    // Shown when no installed app can handle the chooser intent.
                    Toast.makeText(fragment.activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
                }
            }
            302 -> {
                // A granted permission with an attached activity triggers an asynchronous chat
                // refresh.
                if (fragment.activity != null && PermissionCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    fragment.refreshChatAsync()
                } else if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    try {
                        val editor = PermissionDialogs.preferences.edit()
                        editor.putString(Manifest.permission.CAMERA, Manifest.permission.CAMERA)
                        editor.apply()
                    } catch (e: Exception) {
                        LiveChatUtil.log(e)
                    }
                }
            }
        }
    }
