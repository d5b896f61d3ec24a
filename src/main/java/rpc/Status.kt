/*
 * Status is immutable: withDescription returns a copy, so the shared DEADLINE_EXCEEDED and
 * UNAVAILABLE constants keep their null descriptions.
 */
package rpc

/** How a call ended: its [code] and a [description]. */
data class Status(val code: StatusCode, val description: String?) {
    fun withDescription(description: String?) = Status(code, description)

    companion object {
        @JvmField
        val DEADLINE_EXCEEDED = Status(StatusCode.DEADLINE_EXCEEDED, null)

        @JvmField
        val UNAVAILABLE = Status(StatusCode.UNAVAILABLE, null)
    }
}
