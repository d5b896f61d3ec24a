package inapp

import app.banner.RequestOptions
import app.image.ImageSettings
import app.lifecycle.ViewProvider
import app.thumbnail.ImageDataSource
import app.thumbnail.ThumbnailSource

/** Holds the payload, listener and collaborators for an in-app message. */
class InAppMessageContext(
    val payload: ImageSettings,
    val listener: ImageDataSource,
    val inAppActivityMonitor: ViewProvider,
    val actionRunner: RequestOptions,
    val onDismiss: ThumbnailSource?,
    val onClick: ThumbnailSource?
)
