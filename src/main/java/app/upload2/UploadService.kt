/*
 * Declares the suspending call that sends an image body to a URL.
 */
package app.upload2

import okhttp3.RequestBody
import sl.a_2
import sl.p
import sl.y_2

internal interface UploadService {
    @p
    suspend fun upload(@y_2 url: String, @a_2 image: RequestBody)
}
