// Stand-in for Kotlin reflection's nested annotation visitor (kotlin-reflect internals, under a
// project-side name): hands the arguments of an annotation found inside an array to its visitor,
// and at the end adds that annotation to the owner's array as one element.
package app.reflect.adapter

import app.annotations.AnnotationInfo
import app.audience.UpdateManager
import app.constants.AnnotationConstant
import app.names.Identifier
import app.reflect.visitor.ArgumentVisitor

class AnnotationVisitorAdapter(val kind: Int) : ArgumentVisitor {
    var visitor: ArgumentVisitor? = null
    var owner: UpdateManager? = null
    var results: ArrayList<AnnotationInfo>? = null
    var base: ArgumentVisitor? = null

    override fun visit(name: Identifier?, value: Any?) {
        visitor!!.visit(name, value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun visitEnd() {
        base!!.visitEnd()
        (owner!!.first as ArrayList<Any?>).add(AnnotationConstant(results!!.single()))
    }
}
