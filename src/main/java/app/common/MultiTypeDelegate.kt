package app.common

import com.google.common.util.concurrent.FutureCallback
import codec.EncoderImpl
import java.lang.reflect.Type
import typeresolve.TypeResolver

/**
 * Serves one role chosen by [kind]: 23 resolves types with a [TypeResolver] target, 27 hears when
 * an encoder's end-of-stream buffer (target a [MultiTypeHandler] over the encoder) is done.
 */
class MultiTypeDelegate(@JvmField val target: Any?, @JvmField val kind: Int) : FutureCallback<Any?> {
    fun resolveTypes(types: Array<Type>): Array<Type> = (target as TypeResolver).resolveTypes(types)

    fun resolveType(type: Type): Type = (target as TypeResolver).resolveType(type)

    /** The end-of-stream buffer went in: the encoder has no more input to wait for. */
    override fun onSuccess(result: Any?) {
        val encoder = (target as MultiTypeHandler).target as EncoderImpl
        encoder.endOfStreamSubmitted = true
    }

    override fun onFailure(t: Throwable) {
        val encoder = (target as MultiTypeHandler).target as EncoderImpl
        encoder.reportError(0, "Unable to submit the end of stream.", t)
    }
}
