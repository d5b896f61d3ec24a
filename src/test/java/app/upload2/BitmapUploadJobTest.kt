/*
 * Runs a bitmap upload job once against a recording UploadService and checks the target URL, the
 * PNG content type and that a non-empty body was encoded.
 */
package app.upload2

import android.graphics.Bitmap
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapUploadJobTest {
    @Test
    fun runSendsThePngEncodedBitmapToTheGivenUrl() {
        // Each upload call is stored in order, so the size check also proves the job uploads
        // exactly once.
        val sent = ArrayList<Pair<String, RequestBody>>()
        val service = object : UploadService {
            override suspend fun upload(url: String, image: RequestBody) {
                sent += url to image
            }
        }
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        runBlocking { BitmapUploadJob(ServiceHolder(service), "https://upload.example/thumb", bitmap).run() }
        assertEquals(1, sent.size)
        assertEquals("https://upload.example/thumb", sent[0].first)
        assertEquals("image/png", sent[0].second.contentType().toString())
        // Writing the body into an okio Buffer encodes the bitmap, so the buffer's size counts the
        // encoded bytes.
        val bytes = Buffer().also { sent[0].second.writeTo(it) }
        assertTrue(bytes.size > 0)
    }
}
