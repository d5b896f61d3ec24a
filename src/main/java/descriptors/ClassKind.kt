/*
 * Of the six kinds, isSingleton picks only OBJECT and ENUM_ENTRY; every other kind, INTERFACE and
 * ANNOTATION_CLASS included, reports false.
 */
package descriptors

/** What kind of class a declaration is. */
enum class ClassKind {
    CLASS,
    INTERFACE,
    ENUM_CLASS,
    ENUM_ENTRY,
    ANNOTATION_CLASS,
    OBJECT,
    ;

    /** Objects and enum entries: there is one instance, so no constructor is written. */
    val isSingleton: Boolean
        get() = this == OBJECT || this == ENUM_ENTRY
}
