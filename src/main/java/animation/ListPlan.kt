package animation

/** A plan that walks a list of keyframes in order. */
class ListPlan(frames: List<Any?>) : PathPlan(frames)
