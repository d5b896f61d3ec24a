package resolution

/** Something with annotations to map, in a [context] with [options]. */
class AnnotationOwner(val context: Any?, val options: Any?)
