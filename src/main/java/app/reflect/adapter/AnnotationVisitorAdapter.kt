/*
 * Forwards every argument and the end to the wrapped visitor. For kind 0 it then appends the one
 * annotation collected to the list in owner's first slot; other kinds only forward.
 */
package app.reflect.adapter

import app.annotations.AnnotationInfo
import app.constants.AnnotationConstant
import app.names.Identifier
import app.reflect.visitor.ArgumentVisitor

/**
 * Passes a nested annotation's arguments to [visitor]; [kind] 0: at the end the annotation it
 * collected into [results] becomes one element of [owner]'s array (its first slot).
 */
class AnnotationVisitorAdapter(private val kind: Int) : ArgumentVisitor {
    @JvmField
    var visitor: ArgumentVisitor? = null

    @JvmField
    var owner: Any? = null

    @JvmField
    var results: Any? = null

    @JvmField
    var base: Any? = null

    override fun visit(name: Identifier?, value: Any?) {
        visitor!!.visit(name, value)
    }

    override fun visitEnd() {
        // The wrapped visitor ends first, so results already hold its annotation when read below.
        visitor!!.visitEnd()
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val collected = results as List<AnnotationInfo>
                // single() throws unless exactly one annotation was collected; visitor, owner and
                // results must all be set before use, or the !! and the casts throw.
                @Suppress("UNCHECKED_CAST")
                ((owner as app.audience.UpdateManager).first as ArrayList<Any?>).add(AnnotationConstant(collected.single()))
            }
        }
    }
}
