/*
 * A three-argument function that builds a holder from a map (first argument) and a RenderContext
 * (third argument), choosing the holder type by kind. Each build asks registry.handler for its
 * dependencies by class with an empty Parameters list. The second argument is never read.
 */
package app.pager

import app.context.RenderContext
import app.effects.ComponentHolder
import app.effects.ContextHolderA
import app.effects.ContextHolderB
import app.effects.ContextHolderC
import app.effects.ScopedHolder
import app.functions.ScopedFunction
import app.params.Parameters
import app.render.state.StateMachine
import app.resolver.Handler2
import paging.loader.ServiceA
import paging.loader.ServiceB

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

internal class ComponentFactory(
  val registry: CompoundAudienceSelector,
  val kind: Int,
) : Lambda<Any?>(3), ScopedFunction {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // The third argument must be a RenderContext; otherwise the cast throws ClassCastException for
    // any kind.
    val q = p3 as RenderContext
    return when (kind) {
      // Kinds 0 to 2 differ only in the holder class and each take a Handler2; kind 3 takes a
      // ServiceA and a ServiceB; any other kind gets a StateMachine and a CoroutineScope.
      0 -> ContextHolderC(
        p1 as Map<*, *>,
        q,
        registry.handler.b(Handler2::class, Parameters(arrayOf<Any?>().toMutableList())) as Handler2,
      )
      1 -> ContextHolderA(
        p1 as Map<*, *>,
        q,
        registry.handler.b(Handler2::class, Parameters(arrayOf<Any?>().toMutableList())) as Handler2,
      )
      2 -> ContextHolderB(
        p1 as Map<*, *>,
        q,
        registry.handler.b(Handler2::class, Parameters(arrayOf<Any?>().toMutableList())) as Handler2,
      )
      3 -> ComponentHolder(
        p1 as Map<*, *>,
        q,
        registry.handler.b(ServiceA::class, Parameters(arrayOf<Any?>().toMutableList())) as ServiceA,
        registry.handler.b(ServiceB::class, Parameters(arrayOf<Any?>().toMutableList())) as ServiceB,
      )
      else -> ScopedHolder(
        p1 as Map<*, *>,
        q,
        registry.handler.b(StateMachine::class, Parameters(arrayOf<Any?>().toMutableList())) as StateMachine,
        registry.handler.b(CoroutineScope::class, Parameters(arrayOf<Any?>().toMutableList())) as CoroutineScope,
      )
    }
  }
}
