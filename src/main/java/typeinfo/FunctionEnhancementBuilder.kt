/*
 * parameter appends in call order, so calls must follow the function's parameter order, and
 * returns replaces the return type, so the last call wins.
 */
package typeinfo

/**
 * Collects the parameter types and the return type of function [name] of the class [owner] is
 * building, each a JVM type name with what is known of it. The return type is void until set.
 */
class FunctionEnhancementBuilder(@JvmField val owner: Any, @JvmField val name: String) {
    @JvmField
    val parameters = ArrayList<Pair<String, TypeInfo>>()

    /**
     * "V" is the JVM descriptor for void, given here with no qualifiers known.
     */
    @JvmField
    var returnType: Pair<String, TypeInfo> = Pair("V", TypeInfo(emptyMap()))

    fun parameter(type: String, info: TypeInfo) {
        parameters.add(Pair(type, info))
    }

    fun returns(type: String, info: TypeInfo) {
        returnType = Pair(type, info)
    }
}
