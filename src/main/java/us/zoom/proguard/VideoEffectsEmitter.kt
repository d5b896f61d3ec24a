/*
 * Keeps a list of AvatarListeners and passes each use-case change to them by calling the matching
 * callback in the order they were registered.
 */
package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the video-effects screens of changes made through the use cases: item updates to every
 * listener, video filter changes to those that are also video-effects listeners.
 */
class VideoEffectsEmitter {
    /**
     * Copy-on-write lets a listener add or remove listeners while it is being told, since each
     * emit walks a snapshot of the list.
     */
    private val listeners = CopyOnWriteArrayList<AvatarListener>()

    fun addListener(listener: AvatarListener) {
        // A listener added twice is kept once, so it is told once per event.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: AvatarListener) {
        listeners.remove(listener)
    }

    fun emitItemUpdated(item: Custom3DAvatarCallback) {
        listeners.forEach { it.onItemUpdated(item) }
    }

    fun emitVideoFilterSelected(item: VideoFilterItem) {
        // The safe cast skips any listener that is not also a VideoEffectsListener.
        listeners.forEach { (it as? VideoEffectsListener)?.onVideoFilterItemSelected(item) }
    }

    fun emitVideoFilterRemoved(item: VideoFilterItem) {
        listeners.forEach { (it as? VideoEffectsListener)?.onVideoFilterItemRemoved(item) }
    }

    fun emitAvatarSelected(item: AvatarElement) {
        listeners.forEach { it.onAvatarItemSelected(item) }
    }

    fun emitAvatarChanged(item: AvatarElement) {
        listeners.forEach { it.onAvatarItemChanged(item) }
    }
}
