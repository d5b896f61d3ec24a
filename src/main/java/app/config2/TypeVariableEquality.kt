/*
 * Probes once, at first use, whether a reflected type variable equals a proxy built with the same
 * declaration, name and bounds.
 */
package app.config2

import java.lang.reflect.Proxy
import java.lang.reflect.TypeVariable

/**
 * Whether made type variables (proxies over a kind-0 ConfigLoader) can equal only each other: true
 * on runtimes whose own type variables do not equal a made one with the same declaration and name.
 */
object TypeVariableEquality {
    /**
     * Gives a real declared type variable, X, to compare against.
     */
    private class Marker<X>

    @JvmField
    val proxyOnly: Boolean = run {
        val native: TypeVariable<*> = Marker::class.java.typeParameters[0]
        /**
         * The proxy copies the real variable's declaration, name and bounds, so only equals
         * decides the result.
         */
        val made = Proxy.newProxyInstance(
            TypeVariable::class.java.classLoader,
            arrayOf(TypeVariable::class.java),
            TypeVariableInvocationHandler(ConfigLoader(Marker::class.java, native.name, native.bounds)),
        )
        /**
         * True when the runtime's own variable refuses the proxy.
         */
        !native.equals(made)
    }
}
