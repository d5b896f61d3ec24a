package constants

import constant.values.ArrayValue
import constant.values.ConstantValue
import types.KotlinType

/** An array constant whose type is known when it is made. */
class TypedArrayValue(value: List<ConstantValue>, @JvmField val type: KotlinType) : ArrayValue(value, { type })
