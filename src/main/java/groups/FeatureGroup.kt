package groups

import feature.Feature

/** A set of features to be had together in one session. */
data class FeatureGroup(val features: Set<Feature>)
