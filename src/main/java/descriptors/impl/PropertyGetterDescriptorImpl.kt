package descriptors.impl

/** The getter of [property]: no parameters, returns the property's type. */
class PropertyGetterDescriptorImpl(property: PropertyDescriptorImpl) :
    PropertyAccessorDescriptorImpl(property, "get", emptyList(), property.type)
