package com.zoho.livechat.android.modules.messages.ui.viewmodels

import app.chat.messages2.ImageViewerDependencyFactory
import app.chat3.MessageRepository
import app.flow.EditMessageState
import app.messages.usecase.MessageObserver
import com.zoho.livechat.android.models.a_2
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the images the viewer pages through: first the one it was opened on, then the images of
 * its chat as LoadImageMessagesJob finds them kept on the device.
 */
class ImageViewerViewModel(images: List<a_2>) {
    /** The images shown. */
    @JvmField
    val e1 = EditMessageState(images)

    /** The chat's messages kept on the device. */
    val c1: Lazy<MessageRepository> = lazy { MessageRepository() }

    /** Observes the chat's image messages. */
    val messageObserver: Lazy<MessageObserver> = lazy { ImageViewerDependencyFactory(this, 0)() as MessageObserver }

    /** The images, newest list first to collectors. */
    @Suppress("UNCHECKED_CAST")
    fun F1(): StateFlow<List<a_2>> = e1.flow as StateFlow<List<a_2>>
}
