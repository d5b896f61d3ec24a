/*
 * Starts a photo or video capture for the chat fragment, depending on what ChatRepository allows.
 * For each allowed kind it recreates an empty cache file named by the current timestamp, stores
 * its URI in ConversationState and builds a capture intent that writes to that URI. The URI of a
 * kind that is not allowed is cleared, so a later result cannot use a URI from an earlier capture.
 * A SecurityException with the camera permission missing turns into a permission request, and any
 * other failure shows a retry toast.
 */
package app.chat.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcelable
import android.provider.MediaStore
import app.chat.jobs.ChatRepository
import app.chat.utils.PermissionDialogs
import app.compat.PermissionCompat
import app.util.FileCacheHolder
import app.util.ToastHelper
import time.TimeUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File

internal suspend fun ChatFragment.cameraCaptureCoroutine() {
    runCatching {
        val isPhotoCapturable = ChatRepository.canCapturePhoto()
        val isVideoCapturable = ChatRepository.canCaptureVideo()

        if (isPhotoCapturable || isVideoCapturable) {
            var cameraFile: File?
            var cameraIntent: Intent? = null
            var videoIntent: Intent? = null
            if (isPhotoCapturable) {
                // The non-null assertion throws if no cache file is returned; runCatching catches
                // that and the user sees the retry toast. Deleting and recreating leaves an empty
                // file at the path before the camera app writes to it.
                cameraFile = FileCacheHolder.getFileFromDisk("photo_" + TimeUtil.timestamp() + ".jpg")!!
                if(cameraFile.exists()) cameraFile.delete()
                cameraFile.createNewFile()
                ConversationState.photoUri = getFileUri(cameraFile)
                cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    putExtra(MediaStore.EXTRA_OUTPUT, ConversationState.photoUri)
                }
            } else {
                ConversationState.photoUri = null
            }
            if (isVideoCapturable) {
                cameraFile = FileCacheHolder.getFileFromDisk("video_" + TimeUtil.timestamp() + ".mp4")!!
                if(cameraFile.exists()) cameraFile.delete()
                cameraFile.createNewFile()
                ConversationState.videoUri = getFileUri(cameraFile)
                videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    putExtra(MediaStore.EXTRA_OUTPUT, ConversationState.videoUri)
                }
            } else {
                ConversationState.videoUri = null
            }
            // Both allowed: a chooser wraps the photo intent and offers the video intent as an
            // extra entry. Only video: the video intent is launched alone. Only photo:
            // cameraIntent stays the plain photo intent.
            if (isPhotoCapturable && isVideoCapturable) {
                cameraIntent = Intent.createChooser(cameraIntent, "Capture")
                cameraIntent!!.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable?>(videoIntent))
            } else if (!isPhotoCapturable) {
                cameraIntent = videoIntent
            }
            cameraIntent?.let { documentLauncher.launch(it) }
        }
    }.onFailure { exception ->
        when (exception) {
            is SecurityException -> {
                // Nothing is shown when the fragment is detached or the camera permission is
                // already granted.
                if (this@cameraCaptureCoroutine.activity != null && PermissionCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    this@cameraCaptureCoroutine.activity?.let { permissionActivity ->
                        var showPermissionDialog = false
                        try {
                            // If this lookup throws, the error is logged and the flag stays false,
                            // so the code falls back to launching the system permission request.
                            showPermissionDialog = PermissionDialogs.permissions.contains(Manifest.permission.CAMERA)
                        } catch (ex: Exception) {
                            LiveChatUtil.log(ex)
                        }
                        if (showPermissionDialog) {
                            PermissionDialogs.showPermissionDialog(permissionActivity, 301, permissionActivity.getString(R.string.livechat_camera_explanation)).setOnDismissListener(PermissionDismissListener(this@cameraCaptureCoroutine, 1))
                        } else {
                            startActivityLauncher.launch(Manifest.permission.CAMERA)
                        }
                    }
                }
            }
            else -> ToastHelper.showToast(R.string.livechat_error_try_again)
        }
    }
}
