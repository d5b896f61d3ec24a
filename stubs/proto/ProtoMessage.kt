// Stand-in for proto.ProtoMessage, the shrunk name of kotlin-reflect's kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type (a type as the metadata stores it):
// it wraps the real message from the kotlin-reflect jar on the class path; [values] are the type's arguments.
package proto

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class ProtoMessage(@JvmField val type: ProtoBuf.Type) {
    /** The type's arguments, in order (two for a `Map<K, V>`). */
    val values: List<ProtoBuf.Type.Argument>
        get() = type.argumentList
}
