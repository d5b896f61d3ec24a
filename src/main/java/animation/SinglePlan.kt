package animation

/** A plan over keyframes whose first keyframe holds one value throughout; [kind] is the plan kind. */
class SinglePlan(frames: List<Any?>, val kind: Int) : PathPlan(frames)
