// Stand-in for a Compose animation task (an AAR's internal lambda, under a short package name):
// animates an offset animation to a packed offset.
package offsettasks

import animation.Easings
import animation.OffsetAnimation
import animation.TimedSpec
import geometry.PackedOffset
import kotlinx.coroutines.CoroutineScope

class AnimateOffsetTask(private val animation: OffsetAnimation, private val offset: Long, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animation.animateTo(PackedOffset(offset), TimedSpec(300, 0, Easings.standard))
    }
}
