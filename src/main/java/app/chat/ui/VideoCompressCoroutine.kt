/*
 * Prepares a picked image or video for sending and returns the outcome through the Ref holders.
 * resultFile receives the file to send and fileSize its length, using a cache file name built from
 * name and time.
 */
package app.chat.ui

import android.net.Uri
import app.util.FileCacheHolder
import app.util.ToastHelper
import java.io.File
import kotlin.jvm.internal.Ref

internal suspend fun videoCompressCoroutine(
    name: String, time: Long,
    imageFile: File?, resultFile: Ref.ObjectRef<File?>,
    fileSize: Ref.LongRef, videoFile: File?,
    chatFragment: ChatFragment, uriRef: Ref.ObjectRef<Any?>
) {
    val fileName = FileCacheHolder.getFileName(name, time)
    if (imageFile != null) {
        val validImageFile = FileCacheHolder.checkImageDimension(imageFile, fileName)
        resultFile.element = validImageFile
        fileSize.element = validImageFile?.length() ?: 0L
    } else {
        val originalFileSize = videoFile?.length() ?: 0L
        fileSize.element = originalFileSize
        // The threshold is 50 * 1024 * 1000 = 51,200,000 bytes. A detached fragment has no
        // context, so this check fails and the rename branch runs.
        if (originalFileSize > 50 * 1024 * 1000 &&
            chatFragment.context?.resources?.getBoolean(R.bool.compress_video) == true) {
            ToastHelper.show(0, "Video compression is in progress, Please wait ...")
            val context = chatFragment.requireContext()
            val data2 = uriRef.element!! as Uri
            // uriRef must hold a Uri here. A failed copy yields a null file and a size of 0.
            resultFile.element = chatFragment.copyUriToFile(context, data2, File(videoFile!!.parent, fileName)).getOrNull()
            fileSize.element = resultFile.element?.length() ?: 0L
        } else {
            if (videoFile != null) {
                val newName = fileName!!
                // If the rename fails, resultFile keeps its earlier value and fileSize keeps the
                // original length.
                if (videoFile.renameTo(File(videoFile.parent, newName))) {
                    resultFile.element = File(videoFile.parent, newName)
                }
            }
        }
    }
}
