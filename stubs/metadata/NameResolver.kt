// Stand-in for metadata.NameResolver, the shrunk name of kotlin-reflect's
// kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver (the strings and qualified names a class's metadata refers to by
// index): the name points at that interface of the kotlin-reflect jar.
package metadata

typealias NameResolver = kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
