package descriptorsimpl

import names.Name
import types.KotlinType

/** Parameter [index] of a function. */
class ValueParameterDescriptorImpl(name: Name, type: KotlinType, @JvmField val index: Int) : VariableDescriptorImpl(name, type)
