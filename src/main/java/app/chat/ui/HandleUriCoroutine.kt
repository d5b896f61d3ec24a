/*
 * A suspend wrapper that passes a picked file's Uri straight to processPickedFile.
 */
package app.chat.ui

import android.net.Uri

internal suspend fun ChatFragment.handleUri(uri: Uri) {
    processPickedFile(uri)
}
