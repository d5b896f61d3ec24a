/*
 * Lists how far a declaration may be overridden, from final to abstract.
 */
package app.descriptors

/** Whether a declaration may be overridden. */
enum class Modality {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT,
}
