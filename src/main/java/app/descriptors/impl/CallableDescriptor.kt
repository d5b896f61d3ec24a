/*
 * Describes a callable through its origin kind, its dispatch receiver, which may be null, and its
 * context receivers.
 */
package app.descriptors.impl

/** A function or constructor: how it came to be ([kind]) and its receivers. */
interface CallableDescriptor {
    val kind: Kind
    val dispatchReceiverParameter: ReceiverParameter?

    fun getContextReceiverParameters(): List<ReceiverParameter>

    enum class Kind {
        DECLARATION,
        FAKE_OVERRIDE,
        DELEGATION,
        SYNTHESIZED,
    }
}
