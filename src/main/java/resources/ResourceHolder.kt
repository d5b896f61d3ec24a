package resources

/** A loaded resource (a drawable or bitmap) ready for a target. */
class ResourceHolder(@JvmField val resource: Any?)
