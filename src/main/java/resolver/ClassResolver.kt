package resolver

/** Resolves the classes of a module to their descriptors (a marker its resolvers carry). */
interface ClassResolver
