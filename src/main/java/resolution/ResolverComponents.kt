package resolution

/** The parts a resolver works with: its storage manager and its class finder. */
class ResolverComponents(val storageManager: Any?, val classFinder: Any?)
