// Stand-in for metadata.Flags, the shrunk name of kotlin-reflect's kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags (the
// bit fields of the metadata's flag words): the name points at that class of the kotlin-reflect jar.
package metadata

typealias Flags = kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
