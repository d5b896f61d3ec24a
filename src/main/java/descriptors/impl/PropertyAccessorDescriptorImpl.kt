/*
 * Builds an accessor function named from prefix and property: "get" and size give <get-size>.
 */
package descriptors.impl

import descriptors.FunctionDescriptor
import descriptors.ValueParameter
import names.Name
import types.KotlinType

/** The getter or setter of [correspondingProperty], named <get-name> or <set-name>. */
abstract class PropertyAccessorDescriptorImpl(
    val correspondingProperty: PropertyDescriptorImpl,
    prefix: String,
    valueParameters: List<ValueParameter>,
    returnType: KotlinType?,
) : FunctionDescriptor(Name("<$prefix-${correspondingProperty.name.asString()}>"), valueParameters, returnType) {
    /**
     * Copied once at construction: later changes to the property's visibility, modality or
     * receiver don't reach the accessor.
     */
    init {
        visibility = correspondingProperty.visibility
        modality = correspondingProperty.modality
        extensionReceiverType = correspondingProperty.extensionReceiverType
    }
}
