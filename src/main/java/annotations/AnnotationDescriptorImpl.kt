package annotations

import constant.values.ConstantValue
import descriptors.SourceElement
import names.Name

/** An annotation: the type of its class, its argument values by parameter name, and its source. */
class AnnotationDescriptorImpl(
    @JvmField val type: Any,
    @JvmField val allValueArguments: Map<Name, ConstantValue>,
    @JvmField val source: SourceElement,
)
