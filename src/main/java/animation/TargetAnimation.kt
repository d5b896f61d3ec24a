package animation

/** An animation from [initialValue] to [targetValue] run by [plan]; [converter] turns values into vectors. */
class TargetAnimation(
    @JvmField val plan: AnimationPlan,
    @JvmField val converter: Any?,
    @JvmField val initialValue: Number,
    @JvmField val targetValue: Number,
    @JvmField val initialVelocity: Any?,
)
