package feature

/** Features a set of use cases asks for together. */
data class FeatureGroup(val features: Set<Any>)
