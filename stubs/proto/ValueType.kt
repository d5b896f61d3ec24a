// Stand-in for proto.ValueType, the shrunk name of kotlin-reflect's kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type (the kind of a stored annotation argument's value):
// the name points at that class, which the kotlin-reflect jar on the class path holds.
package proto

typealias ValueType = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type
