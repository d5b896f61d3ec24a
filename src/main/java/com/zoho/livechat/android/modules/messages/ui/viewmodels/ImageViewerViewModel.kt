package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.models.a_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the images the viewer pages through. */
class ImageViewerViewModel(images: List<a_2>) {
    private val images = MutableStateFlow(images)

    /** The images, newest list first to collectors. */
    fun F1(): StateFlow<List<a_2>> = images
}
