/*
 * Implements many unrelated two-argument callbacks in one class: the constructor fixes a variant
 * number and a target, and invoke casts target, p0 and p1 to the types that variant expects and
 * runs it. Most variants are composable restart or content blocks that take a composer and change
 * flags and return Unit. Others handle a pointer move, a modifier fold step, a registry lookup, a
 * pair comparison, a channel toggle, a modal launch and a feedback expiry check. A target or
 * argument of the wrong type for the variant fails with a ClassCastException.
 */
package app.pager

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.ComposeView
import animation.ExitSpec
import enterexit.NodeKeys
import animation.VisibilityPhase
import channels.Channel
import com.seldevel.debugger.DebuggerViewModel
import com.seldevel.debugger.ui.C_2
import com.seldevel.debugger.ui.U_2
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.preferencecenter.ui.PreferenceCenterViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import app.keys.ChatComponentKey
import app.holder.ApplicationHolder
import debugevents.MoveEvent
import debuggerui.DebuggerScreens
import dispatch.MainExecutor
import app.misc.FieldValidator
import app.util.HandlerWrapper
import feedback.FeedbackChecker
import geometry.PackedOffset
import app.support.AppHelpers
import helpers.ValueUtils
import app.common.BooleanUtils
import app.dispatch.PointerChange
import items.ItemModel
import layoutdisplay.ArgsLoader
import layoutdisplay.LayoutArgs
import layouts.SimpleLayouts
import app.lifecycle.ViewProvider
import model.ScreenModel
import ui.ModifierMaterializer
import uinode.NodeSetters
import items.DebugContentItem
import preferences.PreferenceViews
import prefs.LocalPreferences
import registry.RegistryEntry
import runtime.ChangedFlags
import runtime.RuntimeComposer
import runtime.ComposerMarkers
import runtime.ValueHolder
import semantics.SemanticsEntry
import semantics.SemanticsModifiers
import kotlinx.coroutines.Job
import time.TimeUtil
import window.DialogView
import window.PopupView
import window.WindowLambdas
import java.util.Collections
import java.util.UUID

// Shared body for many small callbacks and composable blocks; [variant] selects which one runs on [target].
public class ContentLambda(public final val target: Any?, public final val variant: Int) : (Any?, Any?) -> Any? {

    /**
     * The changed flags are accepted but not kept; only target and variant are stored, so the
     * restart variants supply their own flags.
     */
    public constructor(target: Any?, changed: Int, variant: Int) : this(target, variant)

    public override fun invoke(p0: Any?, p1: Any?): Any? {
        when (variant) {
            // Restart block registered by ContainerPages.initializePagination; it reruns that
            // method with flags from ChangedFlags.update(9), not with the flags the original call
            // received.
            0 -> {
                (target as ContainerPages).initializePagination(p0 as Composer, ChangedFlags.update(9))
                return Unit
            }
            1 -> {
                FieldValidator.onEffectBlock(target as HandlerWrapper, p0 as Composer, ChangedFlags.update(1))
                return Unit
            }
            2 -> {
                val composer = p0 as Composer
                // Masking with 0xb keeps bits 0, 1 and 3, and only a result of exactly 2 lets an
                // already skipping composer skip. For example, flags 2 skip, while flags 3 or 10
                // run the body.
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as RuntimeComposer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Renders each child state in order, always with the same fixed arguments.
                    for (state in (target as DebugContentItem).children) {
                        MainExecutor.renderState(state, null, null, composer, 8, 3)
                    }
                }
                return Unit
            }
            3 -> {
                MainExecutor.renderModel(target as ScreenModel, p0 as Composer, ChangedFlags.update(71))
                return Unit
            }
            4 -> {
                val composer = p0 as Composer
                // Same skip test as variant 2, but renders the target itself rather than its
                // children.
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as RuntimeComposer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    MainExecutor.renderState(target, null, null, composer, 8, 3)
                }
                return Unit
            }
            5 -> {
                val channel = p0 as Channel
                val model = target as PreferenceCenterViewModel
                // An inactive channel is passed to c with true; an active one has its pending jobs
                // cancelled instead. In both cases the second argument is returned unchanged.
                if (!PreferenceViews.isChannelActive(channel)) {
                    model.c(channel, true)
                } else {
                    // Cancel and drop any pending work for this channel.
                    val r1 = model.r1
                    (r1[channel] as Job?)?.cancel(null)
                    // The removal runs even when no job was stored, because the cancel above is
                    // null-safe.
                    r1.remove(channel)
                    val q1 = model.q1
                    (q1[channel] as Job?)?.cancel(null)
                    q1.remove(channel)
                }
                return p1
            }
            6 -> {
                val composer = p0 as Composer
                val flags = (p1 as Number).toInt()
                val backend = composer as RuntimeComposer
                // Flags 2 give shouldExecute 0 and false. Any other pattern in the low two bits
                // passes true; for example, flags 3 pass 1 and true.
                if (backend.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val list = target as List<*>
                    val size = list.size
                    // Each list entry gets its own reusable node, created when inserting and
                    // otherwise reused.
                    for (i in 0 until size) {
                        val content = list[i] as Function2<Any?, Any?, Any?>
                        val hashCode = backend.compoundKeyHash.hashCode()
                        val factory = NodeSetters.CONSTRUCTOR
                        backend.startReusableNode()
                        if (backend.inserting) {
                            backend.createNode(factory)
                        } else {
                            backend.useNode()
                        }
                        val setKeyHash = NodeSetters.SET_KEY_HASH
                        // The key hash is written on insertion, or when the remembered value
                        // differs from the current compound key hash, so unchanged nodes skip the
                        // setter.
                        if (backend.inserting || backend.rememberedValue() != hashCode) {
                            NodeKeys.updateKeyHash(hashCode, backend, hashCode, setKeyHash)
                        }
                        // The content runs inside the node, and end(true) closes that node before
                        // the next entry starts.
                        content.invoke(backend, 0)
                        backend.end(true)
                    }
                } else {
                    backend.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                // A missing key or a null value makes requireNotNull throw
                // IllegalArgumentException.
                val entry = (target as LinkedHashMap<*, *>)[p0 as String] as RegistryEntry?
                return requireNotNull(entry?.value)
            }
            8 -> {
                val pair = (p0 as Pair<*, *>)
                val otherPair = (p1 as Pair<*, *>)
                // Orders pairs only by their first components, using the target comparator; the
                // second components never affect the result.
                return (target as Comparator<Any?>).compare(pair.first, otherPair.first)
            }
            9 -> {
                val composer = p0 as Composer
                val flags = (p1 as Number).toInt()
                val backend = composer as RuntimeComposer
                // Same execute test as variant 6; when it passes, the target's Content runs with
                // flags 0.
                if (backend.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    (target as androidx.compose.ui.platform.a_2).Content(backend, 0)
                } else {
                    backend.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                (target as ComposeView).Content(p0 as Composer, ChangedFlags.update(1))
                return Unit
            }
            11 -> {
                ViewProvider.renderNavigation(target as androidx.navigation.compose.l_2, p0 as Composer, ChangedFlags.update(1))
                return Unit
            }
            12 -> {
                PreferenceViews.label(target as String, p0 as Composer, ChangedFlags.update(49))
                return Unit
            }
            13 -> {
                val change = (p0 as PointerChange)
                val position = (p1 as PackedOffset).packedValue
                // Consumes the change, then posts to the view model a MoveEvent that carries the
                // packed position.
                change.consume()
                val scope = target as C_2
                (scope.G as DebuggerViewModel).L1(MoveEvent((scope.B as U_2).a, position))
                return Unit
            }
            14 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as RuntimeComposer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    ViewProvider.renderDebugger(target as DebuggerViewModel, composer, 8)
                }
                return Unit
            }
            15 -> {
                DebuggerScreens.render(target as U_2, p0 as Composer, ChangedFlags.update(71))
                return Unit
            }
            16 -> {
                AppHelpers.render(target as ItemModel, p0 as Composer, ChangedFlags.update(49))
                return Unit
            }
            17 -> {
                val modifier = (p0 as Modifier)
                var element = (p1 as Modifier)
                val composer = target as Composer
                // Folding step: a composed element is materialized against the composer, that
                // result goes through ModifierMaterializer.materialize, and the outcome is
                // appended. Any other element is appended as is.
                if (element is ModifierMaterializer.ComposedElement) {
                    val factory = element
                    element = ModifierMaterializer.materialize(composer as RuntimeComposer, factory.materialize(composer))
                }
                return modifier.then(element)
            }
            18 -> {
                val composer = p0 as Composer
                val flags = (p1 as Number).toInt()
                val backend = composer as RuntimeComposer
                if (backend.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    var properties = backend.rememberedValue()
                    // The semantics block is stored in the remembered slot on the first pass,
                    // while the slot holds the EMPTY marker, and is reused afterwards.
                    if (properties === ComposerMarkers.EMPTY) {
                        properties = WindowLambdas.semanticsBlock
                        backend.updateRememberedValue(properties)
                    }
                    // The holder's value is the content, drawn inside a semantics modifier that
                    // gets false as its second argument.
                    SimpleLayouts.render(
                        SemanticsModifiers.semantics(Modifier, false, properties as Function1<Any?, Unit>),
                        (target as ValueHolder).value as Function2<Any?, Any?, Unit>,
                        backend,
                        0
                    )
                } else {
                    backend.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                (target as PopupView).Content(p0 as Composer, ChangedFlags.update(1))
                return Unit
            }
            20 -> {
                (target as DialogView).Content(p0 as Composer, ChangedFlags.update(1))
                return Unit
            }
            21 -> {
                val context = (p0 as Context)
                val args = (p1 as LayoutArgs)
                val intent = Intent(context, ModalActivity::class.java).setFlags(268435456)
                // The layout args are cached under a fresh random id, and only that id travels in
                // the intent, inside an ArgsLoader extra.
                val id = UUID.randomUUID().toString()
                ArgsLoader.cache.put(id, args)
                val putExtra = intent.putExtra("com.urbanairship.android.layout.ui.EXTRA_DISPLAY_ARGS_LOADER", ArgsLoader(id))
                val immutableList = Collections.unmodifiableList((target as ViewProvider).activities)
                // Starts the activity from the last activity in the list, with a scene transition
                // animation. An empty list yields null, and the launch then falls back to the
                // context.
                val activity = immutableList.lastOrNull() as Activity?
                if (activity != null) {
                    activity.startActivity(putExtra, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
                }
                 else {
                    context.startActivity(putExtra)
                }
                return Unit
            }
            22 -> {
                (target as AndroidContentCaptureManager).i((p0 as Number).toInt(), p1 as SemanticsEntry)
                return Unit
            }
            23 -> {
                val skipped = p0 as Boolean
                val chatId = p1 as String
                val checker = target as FeedbackChecker
                LiveChatUtil.log("FeedbackTest")
                // A numeric preference string overrides the configured duration and is used as is,
                // without the minutes conversion. An empty or non-numeric value gives null, and
                // the configured duration is used instead.
                val overrideDuration = LocalPreferences.getString("feedback_cards_deletion_expiry_duration", "").toLongOrNull()
                val expiryDuration: Long
                if (overrideDuration != null) {
                    expiryDuration = overrideDuration
                } else {
                    checker.configurations()
                    val key = ApplicationHolder.keyName(ChatComponentKey.FeedbackValidityDuration)
                    // Configured value is in minutes; converted to milliseconds.
                    val minutes = checker.configurations().getLong(86400L, key).unwrap()
                    // With the default of 86400 minutes, 86400 × 60 = 5,184,000, and times 1000
                    // gives 5,184,000,000 ms. A null result also falls back to 86400.
                    expiryDuration = 1000 * ((minutes ?: 86400L) * 60)
                }
                val now = TimeUtil.getCurrentTime()
                // After a skip, the check returns false at once when ShowFeedbackAfterSkip is
                // configured true, which is its default; otherwise it goes on to the expiry test.
                if (skipped) {
                    checker.configurations()
                    val key = ApplicationHolder.keyName(ChatComponentKey.ShowFeedbackAfterSkip)
                    if (checker.configurations().getBoolean(key, true).unwrap() == true) {
                        return false
                    }
                }
                val chat = checker.conversations().getChat(chatId)
                // The chat counts as expired only when its end time is above 0 and now is past the
                // end time plus the expiry. A chat that is not found gives null, which goes to
                // orFalse.
                val expired = chat?.let { ValueUtils.isGreater(it.chatEndTime, 0) && now > it.chatEndTime + expiryDuration }
                return BooleanUtils.orFalse(expired)
            }
            else -> {
                val current = (p0 as VisibilityPhase)
                val next = (p1 as VisibilityPhase)
                // True only when both phases are PostExit and the exit spec does not set
                // ignorePopExitState.
                return current == VisibilityPhase.PostExit && next == VisibilityPhase.PostExit && !(target as ExitSpec).data.ignorePopExitState
            }
        }
    }
}
