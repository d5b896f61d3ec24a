/*
 * Lets one lambda class stand in for many different zero-argument callbacks by capturing up to
 * three untyped values and a selector. invoke casts arg0, arg1 and arg2 to whatever the branch
 * chosen by switchId expects, so a switchId paired with the wrong captured values fails with a
 * cast error only when the lambda runs. The branches parse a stream, resolve a generic supertype
 * through Java reflection, unregister network callbacks, update observable state, tear down an
 * overlay and open text content. Branches 0, 1, 6, 7, 8 and the fallback return a computed value,
 * and the rest return Unit.
 */
package app.callbacks

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.O0_2
import androidx.compose.ui.platform.a_2
import androidx.compose.ui.platform.k0_2
import androidx.lifecycle.f0_2
import app.compose2.StringCallbackLambda
import app.logging.LogMessage
import app.misc.FieldValidator
import listeners.ConstraintListener
import app.ui.ViewAttachStateListener
import rpc.channel.AssociationRequest
import rpc.channel.AssociationResult
import callback.ListenerCallback
import app.contacts.ChannelType
import classes.ClassReference
import com.seldevel.debugger.DebuggerViewModel
import app.lambda.ConfigHolder
import coroutines.CoroutineLauncher
import debugging.DebuggerEntry
import descriptors.ClassDescriptor
import worker.WorkLogger
import dispatch.ListenerHub
import flows.MessagesFlow
import formSubmitHandler.ObservableState
import links.ComposeUtils
import listener.Listener
import overlay.ComposeOverlay
import painting.LoadOptions
import params.Parameters
import parsing.Deserializer
import parsing.ParserHost
import reflection.ClassMapper
import reflection.ClassWrapper
import reflection.TypeInfo
import reflection.UnsupportedTypeException
import requests.RequestTarget
import resolution.InstanceResolver
import resources.ResourceHolder
import results.ResultHolder
import screens.SelectionState
import screens.StateEvent
import types.TypeProvider
import work.constraints.ConstraintNetworkCallback
import work.constraints.NetworkTag
import work.constraints.SharedNetworkCallback
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import kotlin.collections.y_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Shared no-argument lambda that runs one of several actions, chosen by [switchId]. */
class DispatchLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val switchId: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (switchId) {
        0 -> {
            val host = arg0 as ParserHost
            val byteArrayInputStream = arg1 as ByteArrayInputStream
            val extras = arg2 as NotificationExtras
            // The configuration is read from the extras each time the lambda runs. The cast fails
            // if the components hold a different configuration type.
            val config = (extras.components.configuration as ConfigHolder).config
            (host as Deserializer).parse(byteArrayInputStream, config)
        }
        1 -> {
            val typeInfo = arg1 as TypeInfo
            val classWrapper = arg2 as ClassWrapper
            val supertype = (arg0 as TypeProvider).type().classifier()
            // Only class descriptors are accepted as a supertype, and any other classifier throws
            // before the Java class lookup.
            if (supertype !is ClassDescriptor) {
                throw UnsupportedTypeException("Supertype not a class: $supertype")
            }
            // A null from javaClassOf means the descriptor has no Java class mapping, and that is
            // reported as unsupported.
            val classifier = ClassMapper.javaClassOf(supertype)
                ?: throw UnsupportedTypeException("Unsupported superclass of $typeInfo: $supertype")

            val type: Type
            // If the classifier is the direct superclass, its generic form keeps the type
            // arguments. For example, class Foo extends Bar<String> yields Bar<String>, not the
            // raw Bar.
            if (classWrapper.jClass.superclass == classifier) {
                type = classWrapper.jClass.getGenericSuperclass()
            }
            else {
                // Otherwise the result is used as a position among the directly declared
                // interfaces. Java returns getInterfaces and getGenericInterfaces in the same
                // order, so the same index picks the parameterized form.
                val indexOf = y_2.O(classifier, classWrapper.jClass.getInterfaces())
                // A negative result is treated as no match, so only a direct superclass or a
                // directly declared interface can be resolved here.
                if (indexOf < 0) {
                    throw UnsupportedTypeException("No superclass of $typeInfo in Java reflection for $supertype")
                }

                type = classWrapper.jClass.getGenericInterfaces()[indexOf]
            }
            type
        }
        2 -> {
            // The flag is shared by reference with the code that registers the callback.
            // Unregistering only when it is true avoids ConnectivityManager's exception for a
            // callback that was never registered.
            if ((arg0 as Ref.BooleanRef).element) {
                WorkLogger.instance().debug(NetworkTag.TAG, "NetworkRequestConstraintController unregister callback")
                (arg1 as android.net.ConnectivityManager).unregisterNetworkCallback(arg2 as ConstraintNetworkCallback)
            }
            Unit
        }
        3 -> {
            val lock = SharedNetworkCallback.lock
            val key = arg0 as ConstraintListener
            val connectivityManager = arg1 as android.net.ConnectivityManager
            val sharedNetworkCallback = arg2 as SharedNetworkCallback
            // The lock covers the removal, the emptiness check and the reset of the shared fields
            // together, so another thread cannot see the map empty while the callback is still
            // registered.
            synchronized(lock) {
                val callbacks = SharedNetworkCallback.callbacks
                callbacks.remove(key)
                // The shared callback is unregistered only when the last listener leaves. With two
                // listeners, the first removal leaves one entry and nothing is unregistered, and
                // the second removal empties the map and unregisters.
                if (callbacks.isEmpty()) {
                    WorkLogger.instance()
                        .debug(
                            NetworkTag.TAG,
                            "NetworkRequestConstraintController unregister shared callback"
                        )
                    connectivityManager.unregisterNetworkCallback(sharedNetworkCallback)
                    SharedNetworkCallback.current = null
                    SharedNetworkCallback.registered = false
                }
            }
            Unit
        }
        4 -> {
            (arg2 as ObservableState<Any?>).value = false
            (arg0 as StringCallbackLambda).invoke((arg1 as ResultHolder).result)
            // The state is set to false before the held result is passed to the string callback.
            Unit
        }
        5 -> {
            com.bumptech.glide.c.V(
                arg0 as RequestTarget,
                arg1 as ResourceHolder,
                arg2 as LoadOptions
            )
            Unit
        }
        // Branches 6 and 7 only build text. The nullable casts let null values print as "null"
        // instead of failing.
        6 -> {
            "Associating channel ${arg0 as String?} type ${arg1 as ChannelType?} request: ${arg2 as AssociationRequest?}"
        }
        7 -> {
            "Association channel ${arg0 as String?} type ${arg1 as ChannelType?} result: ${arg2 as AssociationResult?}"
        }
        // Both flow values are read when the lambda runs, not when it was created.
        8 -> {
            (arg0 as Function2<Any?, Any?, Any?>)(
                (arg1 as MessagesFlow).value,
                (arg2 as MessagesFlow).value
            )
        }
        9 -> {
            (arg0 as a_2).removeOnAttachStateChangeListener(arg1 as ViewAttachStateListener)
            val listener = arg2 as O0_2
            val viewTag =
                FieldValidator.getPoolingContainerHolder(arg0 as a_2)
            viewTag.listeners.remove(listener)
            Unit
        }
        10 -> {
            val vm = arg0 as DebuggerViewModel
            val entry = arg1 as DebuggerEntry
            val displayName = (arg2 as ObservableState<*>).value as String
            // The entry is rebuilt with every field copied except the name, which comes from the
            // state's current value. The cast fails if that value is null or not a String.
            vm.K1(
                DebuggerEntry(
                    entry.id,
                    entry.timestamp,
                    displayName,
                    entry.screenshot,
                    entry.layout,
                    entry.bitmapToUpload
                )
            )
            Unit
        }
        11 -> {
            val overlay = arg0 as ComposeOverlay
            val job = overlay.job
            if (job != null) {
                job.cancel(null)
            }
            // The job reference is cleared after cancelling, and the view model is cleared later,
            // once its scope has been cancelled.
            overlay.job = null
            CoroutineLauncher.cancelContext(overlay.scope.context)
            overlay.hide()
            val model = overlay.viewModel
            if (model != null) {
                CoroutineLauncher.cancelScope(f0_2.m(model), null)
            }
            (overlay.host.context.applicationContext as Application).unregisterActivityLifecycleCallbacks(overlay)
            overlay.registration.remove()
            overlay.viewModel = null
            (arg1 as ViewGroup).removeView(arg2 as ComposeView)
            Unit
        }
        12 -> {
            // Branches 12, 13 and 14 make the same call and differ only in where the string comes
            // from: a raw string, an event's text or a log message.
            ComposeUtils.open(
                arg0 as Context,
                arg1 as k0_2,
                arg2 as String
            )
            Unit
        }
        13 -> {
            ComposeUtils.open(
                arg0 as Context,
                arg1 as k0_2,
                (arg2 as StateEvent).text
            )
            Unit
        }
        14 -> {
            ComposeUtils.open(
                arg0 as Context,
                arg1 as k0_2,
                (arg2 as LogMessage).message
            )
            Unit
        }
        // The first state is set to false before the second state receives the selection.
        15 -> {
            (arg0 as ObservableState<Any?>).value = false
            (arg1 as ObservableState<Any?>).value = arg2 as SelectionState
            Unit
        }
        16 -> {
            val listenerHub = arg0 as ListenerHub
            listenerHub.listeners.remove(arg1 as Listener)
            // The same callback is removed from both callbacks and extraCallbacks, so it is
            // detached wherever it was added.
            listenerHub.callbacks.remove(arg2 as ListenerCallback)
            listenerHub.extraCallbacks.remove(arg2 as ListenerCallback)
            Unit
        }
        else -> (arg0 as InstanceResolver).resolve(
            arg1 as ClassReference,
            arg2 as Parameters
        )
    }
}
