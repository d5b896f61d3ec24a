/*
 * Suspends while animating cache toward an OffsetHolder built from delayMillis.
 */
package app.player3

import animation.AnimationRunner
import geometry.OffsetHolder

private suspend fun DelayedCacheWrite(cache: AnimationRunner, delayMillis: Long) {
    cache.animateTo(OffsetHolder(delayMillis), AnimationDefaults.defaultSpec)
}
