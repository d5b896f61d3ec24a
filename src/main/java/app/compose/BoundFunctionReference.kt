/*
 * Dispatches a bound call by kind. Kind 0 unpacks a PackedVelocity and launches DragStopLambda on
 * the scope of the DraggableNode receiver's drag dispatcher. Any other kind renders the
 * ComposableBlock receiver with the composer and the flags taken from p1 and p2.
 */
package app.compose

import androidx.compose.runtime.Composer
import coroutines.Builders
import lambdas.ComposableBlock
import units.PackedVelocity

// Bound function reference; [kind] selects which referenced function invoke calls.
class BoundFunctionReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> { val a = (p1 as PackedVelocity).packed
               val node = this.receiver as DraggableNode
               Builders.launch(node.dragDispatcher.coroutineScope(), null, null, DragStopLambda(node, a, null), 3)
               Unit }
        else -> { (this.receiver as ComposableBlock).render(p1 as Composer, (p2 as Number).toInt())
               Unit }
    }
}
