package transitions

/** An animation that runs [durationMillis] after [delayMillis], eased by [easing]. */
data class TweenSpec(val durationMillis: Int, val delayMillis: Int, val easing: Any)
