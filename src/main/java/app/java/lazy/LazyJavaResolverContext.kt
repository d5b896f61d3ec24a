package app.java.lazy

import app.java.components.JavaResolverComponents
import values.LazyValue

/** The context of lazy Java resolution: its components and the default qualifiers, made when first read. */
class LazyJavaResolverContext(
    val components: JavaResolverComponents,
    val defaultTypeQualifiersLazy: LazyValue,
)
