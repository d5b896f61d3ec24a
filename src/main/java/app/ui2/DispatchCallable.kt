/*
 * Runs one of many deferred operations on a single captured value, chosen by kind, and returns
 * that operation's result or Unit. Each branch first casts value to the type its kind expects, so
 * a DispatchCallable must be built with a matching pair; a mismatch throws ClassCastException only
 * when it is invoked. The branches share no state here, and each invocation repeats the operation.
 * Kinds above 28 or below 0 fall to the final branch, which treats value as an Activity.
 */
package app.ui2

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.f0_2
import androidx.lifecycle.i_2
import androidx.lifecycle.u0_2
import androidx.savedstate.Recreator
import app.chat.ChatListener
import app.compat.LaunchOptions
import app.compose.ReadableState
import app.compose.RecomposerHolder
import app.compose.StateValue
import app.content.ContentNode
import app.core3.InputHolder
import app.core3.TaggedHolder
import app.coroutines.AnimatorHolder
import app.coroutines.CancellationErrors
import app.coroutines.PendingContinuation
import app.coroutines.ResumableContinuation
import app.editing.ViewHolderState
import app.editing.ViewHolderState2
import app.geometry.PackedSize
import app.livechat.VisitorNameTask
import app.loaders.Loader
import app.loaders.LoaderImpl
import app.nodes.NodeInvalidation
import app.nodeutil.NodeValues
import app.painter.ShaderHolder
import app.provider.ValueProvider
import app.savedstate.RecreatableOwner
import app.serial.ContextualDescriptor
import app.serial.Descriptor
import app.serial.DescriptorImpl
import app.serial.SerialKinds
import app.serialbuild.DescriptorBuilders
import app.serializers.PolymorphicHolder
import app.serialutil.DescriptorHashes
import app.values.DefaultValues
import app.widgets.ChatState
import app.widgets.ConfigHolder
import app.widgets.ContactHolder
import app.widgets.DialogHolder
import app.widgets.ItemFilter
import app.widgets.LoadingHolder
import com.aboutyou.dart_packages.sign_in_with_apple.SignInWithApplePlugin
import com.google.firebase.firestore.pipeline.DocumentsSource
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.listeners.UnRegisterListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import io.sentry.flutter.SafeReplayRecorderCallbacks
import io.sentry.flutter.SentryFlutterPlugin
import kotlin.collections.G_2
import kotlin.jvm.internal.K_2
import kotlin.jvm.internal.q_2

// Deferred action; kind selects which operation runs on value.
class DispatchCallable(
    val value: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val action = value as RemoteAction
            val pendingIntent: PendingIntent = action.actionIntent
            // On API 34 and above the intent is sent with options adjusted by LaunchOptions, and a
            // CanceledException is logged, not thrown; below 34 send is called with no options and
            // a cancellation propagates to the caller.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    pendingIntent.send(LaunchOptions.adjust(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                }
            } else {
                pendingIntent.send()
            }
            Unit
        }
        1 -> {
            val node = value as ContentNode
            // The node's value is read only while it is attached; a detached node yields
            // DefaultValues.EMPTY.
            if (node.attached) NodeValues.read(node) else DefaultValues.EMPTY
        }
        2 -> {
            val listener = value as InitListener
            // The visitor-name task is queued only when a screen name is set; otherwise nothing
            // runs and the listener is never called from here.
            if (LiveChatUtil.getScreenName() != null) {
                LiveChatUtil.submitTaskToExecutorServiceSafely(
                    VisitorNameTask(LiveChatUtil.getVisitorName(), listener)
                )
            }
            Unit
        }
        // The cast fails if primary is not a View; otherwise the manager comes from that view's
        // context.
        3 -> ((value as TaggedHolder).primary as View).context.getSystemService("input_method") as InputMethodManager
        // A new connection is created on each call, with fullEditor set to false.
        4 -> BaseInputConnection((value as InputHolder).view, false)
        5 -> {
            val holder = value as ViewHolderState
            // cached is cleared before the layer, layout and draw invalidations; kinds 5 and 6 do
            // the same for two holder types, and both return true.
            holder.cached = null
            NodeInvalidation.invalidateLayer(holder)
            NodeInvalidation.invalidateLayout(holder)
            NodeInvalidation.invalidateDraw(holder)
            true
        }
        6 -> {
            val holder = value as ViewHolderState2
            holder.cached = null
            NodeInvalidation.invalidateLayer(holder)
            NodeInvalidation.invalidateLayout(holder)
            NodeInvalidation.invalidateDraw(holder)
            true
        }
        7 -> {
            (value as i_2).W = null
            Unit
        }
        8 -> f0_2.l(value as u0_2)
        9 -> DocumentsSource.a(value as DocumentsSource)
        10 -> ZohoSalesIQ.h(value as UnRegisterListener)
        11 -> ZohoSalesIQ.i(value as ChatListener)
        12 -> {
            (value as ChatState).let { state -> state.model.tracker.snapshot() }
        }
        13 -> {
            val ref = value as K_2
            (ref.p as ReadableState).getValue()
        }
        14 -> {
            (value as DialogHolder).onAction.invoke()
            Unit
        }
        15 -> {
            (value as ConfigHolder).config
        }
        16 -> {
            val holder = value as LoadingHolder
            // The callback runs only when loading is false, and a null callback is skipped.
            if (!holder.loading.getValue()) {
                holder.callback?.invoke()
            }
            Unit
        }
        17 -> {
            val cont = value as ContactHolder
            // Nothing happens without a key; with a key, items go through G_2.B with
            // ItemFilter(7), and the scope, if present and parented, is released from its parent.
            if (null != cont.key) {
                G_2.B(cont.items, ItemFilter(7))
                cont.scope?.let { resolver -> resolver.parent?.release(resolver, null) }
            }
            Unit
        }
        18 -> {
            val holder = value as RecomposerHolder
            var continuation: PendingContinuation? = null
            // The awaiter is taken and the state is checked under stateLock. If the state compares
            // at or below ShuttingDown, a cancellation error carrying closeCause is thrown and the
            // taken awaiter is not resumed. Otherwise it is resumed with Unit after the lock is
            // released, and a null awaiter means nothing is resumed.
            synchronized(holder.stateLock) {
                continuation = holder.nextAwaiter()
                if (holder.state.getValue().compareTo(StateValue.ShuttingDown) <= 0) {
                    throw CancellationErrors.create("Recomposer shutdown; frame clock awaiter will never resume", holder.closeCause)
                }
            }
            (continuation as ResumableContinuation?)?.resumeWith(Result.success(Unit))
            Unit
        }
        19 -> SentryFlutterPlugin.Companion.e(value as SafeReplayRecorderCallbacks)
        20 -> {
            val holder = value as PolymorphicHolder
            // Builds a descriptor with the polymorphic kind and no type parameters, then pairs it
            // with the holder's baseClass in a ContextualDescriptor.
            val descriptor = DescriptorBuilders.build(
                "kotlinx.serialization.Polymorphic",
                SerialKinds.POLYMORPHIC,
                arrayOf<Descriptor>(),
                io.ktor.utils.io.G_2(holder, 2),
            )
            ContextualDescriptor(descriptor, holder.baseClass)
        }
        // Only a LoaderImpl is accepted; any other Loader implementation fails the cast.
        21 -> ((value as Loader) as LoaderImpl).load()
        22 -> q_2.a(value as Array<*>)
        23 -> (value as Iterable<*>).iterator()
        24 -> {
            val holder = value as DescriptorImpl
            // The hash is computed from the descriptor together with its parameters.
            DescriptorHashes.hashOf(holder, holder.parameters)
        }
        25 -> {
            (value as AnimatorHolder).stop()
            Unit
        }
        26 -> (value as ValueProvider).get()
        27 -> {
            // The size is read anew for each check and for the shader, and null is returned
            // whenever either check fails.
            val holder = value as ShaderHolder
            // A shader is only built for a known, non-empty size.
            holder.size.let { ref ->
                if ((ref.getValue() as PackedSize).packed != 9205357640488583168L &&
                    !PackedSize.isEmpty((ref.getValue() as PackedSize).packed)
                ) {
                    holder.brush.createShader((ref.getValue() as PackedSize).packed)
                } else {
                    null
                }
            }
        }
        // A Recreator built for the owner is handed to the owner's lifecycle.
        28 -> {
            (value as RecreatableOwner).let { owner -> owner.getLifecycle().a(Recreator(owner)) }
            Unit
        }
        else -> SignInWithApplePlugin.a(value as Activity)
    }
}
