/*
 * FeatureManager keeps these in sets and tells its listeners of changes.
 */
package app.preferences2

/** The SDK's features a user may enable. */
enum class Feature {
    ANALYTICS,
    DATA_COLLECTION,
    UPLOADS,
    PRIMARY,
    SECONDARY,
}
