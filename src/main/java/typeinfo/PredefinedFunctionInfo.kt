package typeinfo

/** What is known of a function's return type and of each parameter's type. */
class PredefinedFunctionInfo(@JvmField val returnInfo: TypeInfo, @JvmField val parameterInfos: List<TypeInfo>)
