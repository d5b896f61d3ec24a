/*
 * Everything here is read-only. An implementor may widen any member to a var, as
 * FunctionDescriptor does for all but name.
 */
package descriptors

import app.descriptors.Modality
import names.Name

/** A named declaration that a descriptor printer renders: a class, function or property. */
interface MemberDeclaration {
    val name: Name

    /** Fully qualified names of the annotations on the declaration, in source order. */
    val annotations: List<String>
    val visibility: DescriptorVisibility
    val modality: Modality
    val isExternal: Boolean
    val isExpect: Boolean
    val isActual: Boolean
}
