package descriptors.impl

import descriptors.ValueParameter
import names.Name
import types.KotlinType

/** The setter of [property]: one parameter of the property's type, returning [unitType]. */
class PropertySetterDescriptorImpl(property: PropertyDescriptorImpl, unitType: KotlinType) :
    PropertyAccessorDescriptorImpl(property, "set", listOf(ValueParameter(Name("value"), property.type)), unitType)
