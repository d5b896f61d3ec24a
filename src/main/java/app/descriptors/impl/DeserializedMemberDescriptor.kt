/*
 * Gives a declaration loaded from compiled metadata a source, possibly null.
 */
package app.descriptors.impl

/** A declaration read from compiled metadata; [source] is where it was read from. */
interface DeserializedMemberDescriptor {
    val source: Any?
}
