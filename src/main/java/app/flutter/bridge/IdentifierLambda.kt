/*
 * Cancels one notification chosen by the string argument of the MethodCall, using the manager's
 * context. invoke builds a fresh instance around the given continuation and runs the body at once;
 * there is no suspension point. Malformed input only logs an error and returns Unit.
 */
package app.flutter.bridge

import android.content.Context
import coroutines.Continuation
import io.flutter.plugin.common.MethodCall
import kotlin.jvm.functions.Function1
import kotlin.text.Regex
import lambdas.SuspendLambda
import logging.PluginLogger
import module.HolderSource
import notifications.NotificationsHelper
import support.KotlinHelpers

class IdentifierLambda(
    val call: MethodCall,
    completion: Continuation<Any?>?,
    val holder: HolderSource
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    public override fun create(completion: Continuation<Any?>?): Continuation<Any?> = IdentifierLambda(
        this.call,
        completion,
        this.holder
    )

    public override fun invoke(obj: Any?): Any? = (create(obj as Continuation<Any?>?) as IdentifierLambda).invokeSuspend(
        Unit
    )

    public override fun invokeSuspend(result: Any?): Any? {
        KotlinHelpers.throwOnFailure(result)
        val m = this.holder.manager
        val s = CallArguments.stringArgument(this.call)
        // An empty argument is logged and nothing is cancelled.
        if (s.length == 0) {
            PluginLogger.error("Invalid identifier: " + s)
        } else {
            // Identifier format is "<id>" or "<id>:<tag>".
            val ss = Regex(":").split(s, 2).toTypedArray()
            if (ss.size == 0) {
                PluginLogger.error("Invalid identifier: " + s)
            } else {
                // The split limit of 2 keeps later colons in the tag, so "42:a:b" gives id 42 and
                // tag "a:b", while "x:1" fails to parse and returns after logging.
                val parseInt = try {
                    Integer.parseInt(ss[0])
                } catch (e: NumberFormatException) {
                    PluginLogger.error("Invalid identifier: " + s)
                    return Unit
                }
                // Without a colon the tag is null, so "42" cancels id 42 with no tag.
                val s1 = if (ss.size == 2) ss[1] else null
                val context = m.context as Context
                NotificationsHelper(context).cancel(parseInt, s1)
            }
        }
        return Unit
    }
}
