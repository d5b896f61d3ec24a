/*
 * Streams a file's bytes as an OkHttp request body and reports whole-number upload percentages to
 * an optional listener, tagged with a message id. writeTo reads the file in 8192-byte chunks and
 * writes each chunk to the sink. It calls the listener only when the percentage changes, and sends
 * a final 100 once the loop ends.
 */
package upload

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

internal class FileUploadBody(
    private val file: File,
    private val messageId: String,
    private val contentType: String,
    private val progressListener: ((String, Int) -> Unit)?
) : RequestBody() {

    /**
     * Starts at -1 so that the first computed 0 is reported. The field is kept across writeTo
     * calls.
     */
    private var lastReportedPercent = -1

    override fun contentLength(): Long = file.length()

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    @Throws(IOException::class)
    override fun writeTo(bufferedSink: BufferedSink) {
        val messageId = messageId
        val progressListener = progressListener
        val totalBytes = file.length()

        val buffer = ByteArray(8192)
        var uploadedBytes = 0L

        val inputStream = FileInputStream(file)
        // Read errors are swallowed; the listener still gets 100 and the stream is closed
        runCatching {
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                // The percentage is taken before this chunk is counted, so it reflects bytes
                // already sent. For a 20000-byte file, the three chunks report 0, 40 and 81, and
                // the final call reports 100.
                val uploadProgress = (uploadedBytes.toDouble() / totalBytes) * 100
                uploadedBytes += bytesRead

                if (uploadProgress.toInt() != lastReportedPercent && progressListener != null) {
                    progressListener(messageId, uploadProgress.toInt())
                }

                lastReportedPercent = uploadProgress.toInt()

                bufferedSink.write(buffer, 0, bytesRead)
            }
        }

        progressListener?.invoke(messageId, 100)
        inputStream.close()
    }
}
