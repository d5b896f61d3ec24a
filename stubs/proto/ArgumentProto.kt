// Stand-in for proto.ArgumentProto, the shrunk name of kotlin-reflect's kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument (one argument of a stored annotation (name id and value)):
// the name points at that class, which the kotlin-reflect jar on the class path holds.
package proto

typealias ArgumentProto = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument
