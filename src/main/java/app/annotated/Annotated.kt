/*
 * Declares the one read-only property through which elements expose their annotations.
 */
package app.annotated

import app.descriptors.annotations.Annotations

/** Something that carries annotations. */
interface Annotated {
    val annotations: Annotations
}
