/*
 * Lets code read any declaration's annotations through one property.
 */
package app.descriptors

import app.descriptors.annotations.Annotations

/** A declaration that carries annotations. */
interface DescriptorWithAnnotations {
    val annotations: Annotations
}
