package com.seldevel.data.remote.seldevel.response.step.primitive

/**
 * One primitive of a step's content as the server sends it. Stacks and boxes hold child
 * primitives; a stack may be marked sticky ("top" or "bottom") to stay pinned to that edge.
 */
sealed class PrimitiveResponse {

    /** Children laid out one after another; sticky is "top", "bottom" or absent. */
    data class StackPrimitiveResponse(
        val items: List<PrimitiveResponse>,
        val sticky: String? = null,
    ) : PrimitiveResponse()

    /** Children layered on one another. */
    data class BoxPrimitiveResponse(
        val items: List<PrimitiveResponse>,
    ) : PrimitiveResponse()
}
