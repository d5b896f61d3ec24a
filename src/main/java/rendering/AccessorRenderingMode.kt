/*
 * Lists the three modes for printing property accessors.
 */
package rendering

/**
 * How a property's getter or setter is printed: PRETTY as "getter for" its property, DEBUG like a
 * function, NONE not at all.
 */
enum class AccessorRenderingMode {
    PRETTY,
    DEBUG,
    NONE,
}
