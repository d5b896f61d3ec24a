/*
 * Passes each video-effects download callback on to every registered AvatarListener. The listeners
 * are kept in a copy-on-write list, so a listener may add or remove listeners during a callback
 * without upsetting the pass in progress.
 */
package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

/** Where the native side's video-effects callbacks come in; it hands each to its listeners. */
class CallbackDataSource {
    private val listeners = CopyOnWriteArrayList<AvatarListener>()

    fun addListener(listener: AvatarListener) {
        // addIfAbsent keeps each listener once, so adding it twice does not make it hear every
        // callback twice.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: AvatarListener) {
        listeners.remove(listener)
    }

    fun onFaceMakeupDataDownloaded(isSuccess: Boolean, pathId: Int, index: Int, category: Int) {
        listeners.forEach { it.onFaceMakeupDataDownloaded(isSuccess, pathId, index, category) }
    }

    fun onCustom3DAvatarAllElementsInDefaultComponentDownloaded(result: Boolean) {
        listeners.forEach { it.onCustom3DAvatarAllElementsInDefaultComponentDownloaded(result) }
    }

    fun onCustom3DAvatarAllElementsInAvatarDownloaded(result: Boolean, type: Int, index: Int) {
        listeners.forEach { it.onCustom3DAvatarAllElementsInAvatarDownloaded(result, type, index) }
    }
}
