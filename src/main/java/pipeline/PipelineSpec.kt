package pipeline

/**
 * The steps a schedule's run goes through: [mapper] makes the state of the input, the suspending
 * [transform] works on the state, and [reducer] joins the state and the transform's answer.
 */
class PipelineSpec(
    val mapper: (Any?) -> Any?,
    val transform: suspend (Any?) -> Any?,
    val reducer: (Any?, Any?) -> Any?,
)
