// Stand-in for proto.AnnotationProto, the shrunk name of kotlin-reflect's kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation (a class annotation as the metadata stores it (class id and arguments)):
// the name points at that class, which the kotlin-reflect jar on the class path holds.
package proto

typealias AnnotationProto = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation
