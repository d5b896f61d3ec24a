/*
 * Runs a one-step coroutine that combines the runtime's event flow with the plugin's Flutter state
 * and collects the result into an EventFlowSource for the plugin. The combine transform is a
 * FlutterSuspendDispatch with case 0, which casts its first value to RequestContext and its second
 * to JobContext. The flows array must therefore keep the events first and the state second. label
 * tracks progress: 0 starts the combine and 1 is the resume point after it ends.
 */
package app.flutter.bridge

import collectors.EventFlowSource
import combining.Combiner
import com.airship.flutter.AirshipPlugin
import coroutines.Continuation
import flows.ArrayFactory
import intrinsics.CoroutineSingletons
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import lambdas.SuspendLambda
import runtime.RuntimeHolder
import support.KotlinHelpers
import transforms.CombineTransform

class PluginFlowCollector(val plugin: AirshipPlugin, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    var label: Int = 0

    public override fun create(obj: Any?, completion: Continuation<Any?>?): Continuation<Any?> = PluginFlowCollector(
        this.plugin,
        completion
    )

    public override fun invoke(p1: Any?, p2: Any?): Any? = (create(
        p1 as CoroutineScope,
        p2 as Continuation<Any?>?
    ) as PluginFlowCollector).invokeSuspend(
        Unit
    )

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                KotlinHelpers.throwOnFailure(result)
                val merge = RuntimeHolder.instance.events
                val pluginRef: AirshipPlugin = this.plugin
                val state = pluginRef.flutterState
                val dispatch = FlutterSuspendDispatch(3, 0, null)
                val source = EventFlowSource(pluginRef, 2)
                // label is advanced before the call. If the combine suspends and later resumes
                // this continuation, control enters branch 1 instead of starting a second combine.
                this.label = 1
                val flows = arrayOf<Flow<*>>(merge, state)
                val transform = CombineTransform(dispatch, null, 3)
                val combined = Combiner.combineInternal(source, ArrayFactory.instance, this, transform, flows)
                // Only a suspended combine propagates the marker; a combine that completes at once
                // falls through to return Unit.
                if ((if (combined !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else combined) === suspended) {
                    return suspended
                }
            }
            // Reached when the suspended combine resumes; the result is checked and the body
            // finishes.
            1 -> {
                KotlinHelpers.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
