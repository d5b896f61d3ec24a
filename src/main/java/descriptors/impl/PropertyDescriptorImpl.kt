/*
 * Describes a property as a mutable record whose flags, type parameters and receiver are set after
 * construction; accessors copy some of them when made.
 */
package descriptors.impl

import app.descriptors.Modality
import descriptors.DescriptorVisibility
import descriptors.MemberDeclaration
import descriptors.TypeParameter
import names.Name
import types.KotlinType

/** A property: val or var ([isVar]), of [type]. */
class PropertyDescriptorImpl(override val name: Name, val type: KotlinType, val isVar: Boolean) : MemberDeclaration {
    override var annotations: List<String> = emptyList()
    override var visibility: DescriptorVisibility = DescriptorVisibility.PUBLIC
    override var modality: Modality = Modality.FINAL
    override var isExternal = false
    override var isExpect = false
    override var isActual = false
    var isConst = false
    var isLateInit = false
    var typeParameters: List<TypeParameter> = emptyList()
    /**
     * Null for a property without an extension receiver; set it before making accessors, which
     * copy it once.
     */
    var extensionReceiverType: KotlinType? = null
}
