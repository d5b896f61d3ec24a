/*
 * Keeps the image viewer's adapter list, pager and selected image in step with each list the flow
 * emits.
 */
package app.imageviewer

import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MobilistenImageViewerActivity.observeMessages() {
    k0.F1().collectLatest {
        adapter.imagesItemList = it
        adapter.notifyDataSetChanged()
        selectImageInPager(it)
    }
}
