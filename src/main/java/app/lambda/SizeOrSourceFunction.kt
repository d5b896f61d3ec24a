package app.lambda

import builtinpackages.BuiltInsFragment
import kotlin.jvm.internal.Lambda
import members.SourceElements
import proto.ProtoMessage

/**
 * One-argument function: case 0 returns the number of values of a proto message,
 * otherwise the "no source" element is returned.
 */
class SizeOrSourceFunction : Lambda<Any?>, Function1<Any?, Any?> {
    @JvmField
    val caseIndex: Int

    constructor(arity: Int) : super(arity) {
        caseIndex = 0
    }

    /**
     * The fragment is not stored; this constructor only selects the "no source" case.
     */
    constructor(fragment: BuiltInsFragment) : super(1) {
        caseIndex = 1
    }

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Count of values in the message, for example 3 for three entries.
            0 -> (p1 as ProtoMessage).values.size
            else -> SourceElements.NO_SOURCE
        }
    }

    companion object {
        /**
         * Shared instance of case 0 with arity 1.
         */
        @JvmField
        val INSTANCE = SizeOrSourceFunction(1)
    }
}
