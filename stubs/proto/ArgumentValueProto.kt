// Stand-in for proto.ArgumentValueProto, the shrunk name of kotlin-reflect's kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value (the value of a stored annotation argument):
// the name points at that class, which the kotlin-reflect jar on the class path holds.
package proto

typealias ArgumentValueProto = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value
