package animstate

import android.animation.ValueAnimator

/** An animator that runs when a view's state matches [specs]. */
class AnimatorState(val specs: IntArray?, val animator: ValueAnimator)
