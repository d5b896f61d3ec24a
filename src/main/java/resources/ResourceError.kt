package resources

/** An error met on a knowledge-base resource, as the knowledge base's listener is told it: its code and message. */
class ResourceError(@JvmField val code: Int, @JvmField val message: String?)
