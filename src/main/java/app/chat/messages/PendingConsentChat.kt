/*
 * Reads a file's length from disk, giving zero when no file was given.
 */
package app.chat.messages

import java.io.File

/** The size of a file to send, read from the disk (bytes; 0 without a file). */
class PendingConsentChat(private val file: File?) {
    operator fun invoke(): Long = file?.length() ?: 0L
}
