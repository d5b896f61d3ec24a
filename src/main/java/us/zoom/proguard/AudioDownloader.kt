/*
 * Declares an asynchronous download of a voice message's file. The downloader reports on the
 * callback, passing the same message item either way, with an error text on failure.
 */
package us.zoom.proguard

import com.belrozo.videobox.view.mm.MMMessageItem

/** Told when a voice message's file has downloaded (its local path set on the item) or failed. */
interface AudioDownloadCallback {
    fun onDownloaded(downloadedMessage: MMMessageItem)
    fun onDownloadFailed(error: String, downloadedMessage: MMMessageItem)
}

/** Downloads the file of a voice message for the player that hands it in. */
interface AudioDownloader {
    fun download(message: MMMessageItem, callback: AudioDownloadCallback)
}
