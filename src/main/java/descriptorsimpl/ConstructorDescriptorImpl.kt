package descriptorsimpl

import names.Name

/** A class's constructor: a function named <init>. */
class ConstructorDescriptorImpl(valueParameters: List<ValueParameterDescriptorImpl>) :
    FunctionDescriptorImpl(Name("<init>"), valueParameters)
