/*
 * The implementations here do their main work in visitEnd, so it must follow the last visit.
 */
package app.reflect.visitor

import app.names.Identifier

/** Reads the arguments of one annotation, one by one, then its end. */
interface ArgumentVisitor {
    fun visit(name: Identifier?, value: Any?)

    fun visitEnd()
}
