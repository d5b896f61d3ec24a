/*
 * Holds the single call attribute key as one shared instance.
 */
package app.attributes

import attributes.AttributeKey

/** The attribute keys a call's plugins look up (ListSuspendTransform); keys are told apart by identity. */
object AttributeKeys {
    @JvmField
    val KEY = AttributeKey("KEY")
}
