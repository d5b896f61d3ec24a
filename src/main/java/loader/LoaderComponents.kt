/*
 * Holds six collaborators fixed at construction and two properties that start null and get values
 * only through setup. Until setup runs, context and message read null, and a later setup
 * overwrites both.
 */
package loader

import android.content.Context
import app.banner.RequestOptions
import app.image.ImageSettings
import app.lifecycle.ViewProvider
import app.thumbnail.ImageDataSource
import app.thumbnail.ThumbnailSource
import inapp.InAppMessageContext

/**
 * The collaborators a thumbnail load is set up with. [setup] keeps the application context and the
 * in-app message built from these collaborators, replacing the one set up before.
 */
class LoaderComponents(
    val imageSettings: ImageSettings,
    val dataSource: ImageDataSource,
    val viewProvider: ViewProvider,
    val requestOptions: RequestOptions,
    val primarySource: ThumbnailSource?,
    val secondarySource: ThumbnailSource?,
) {
    var context: Context? = null

    var message: InAppMessageContext? = null

    fun setup(context: Context, message: InAppMessageContext) {
        // The application context is kept rather than the given one, so an activity passed in is
        // not retained here.
        this.context = context.applicationContext
        this.message = message
    }
}
