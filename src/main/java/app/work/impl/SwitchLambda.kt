/*
 * Packs many small deferred actions into one Function0, choosing the action by caseIndex and
 * casting its two captured arguments back from Any? inside each branch. A constructor stores the
 * case number and both arguments, and invoke later runs the matching work. The branches cover
 * running a database block, network checks and callback removal, log message strings, descriptor
 * and scope construction for Java resolution, semantics and lookahead placement walks over layout
 * nodes, image decoding, navigation, analytics and preferences lookups. The three fields never
 * change after construction, and cases share no state with each other. Arguments that don't match
 * the types a branch casts to make invoke throw a ClassCastException.
 */
package app.work.impl

import android.content.Context
import android.graphics.ImageDecoder
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.compose.l_2
import androidx.work.impl.WorkDatabase
import app.analytics.Analytics
import app.analytics.ScreenEvent
import app.annotated.Annotated
import app.channel.ChannelRegistrationPayload
import app.channel.model.Channel
import app.channel.registration.RegistrationRequest
import app.channel.registration.RegistrationResult
import app.common.ContextFunction
import app.datastore.PreferencesDataStoreDelegate
import app.datastore.files.DataStoreFiles
import app.debugger.model.DebuggerEvent
import app.debugger.state.IdleDebuggerState
import app.descriptors.DescriptorWithAnnotations
import app.descriptors.Modality
import app.descriptors.annotations.Annotations
import app.descriptors.impl.CallableDescriptor
import app.descriptors.impl.ClassConstructorDescriptor
import app.descriptors.impl.ClassConstructorDescriptorImpl
import app.descriptors.impl.DeserializedMemberDescriptor
import app.events.EventDispatcher
import app.events.model.Event
import app.image.DecodeUtils
import app.image.FrameDelayRewritingSource
import app.image.HeaderDecodedListener
import app.image.ImageDecoderDecoder
import app.image.ImageSource
import app.image.SourceImageSource
import app.io.IoBuffers
import app.java.components.JavaContextHolder
import app.java.components.JavaResolverComponents
import app.java.lazy.LazyJavaResolverContext
import app.java.qualifiers.TypeQualifierDefaults
import app.java.scopes.JavaClassScope
import app.java.scopes.JavaPackageScope
import app.java.structure.JavaClass
import json.JsonMap
import values.LazyValue
import app.names.FqNameReference
import app.navigation.NavBackStackEntry
import app.navigation.NavigatorState
import app.operations.RetryInfo
import app.remotedata.RefreshResult
import app.remotedata.RefreshStatus
import app.remotedata.RemoteDataInfo
import app.remotedata.RemoteDataProvider
import app.screens.ScreenFragment
import app.timing.NetworkUtils
import types.TypeSubstitutor
import vectors.MutableVector
import app.ui.geometry.Rect
import modifier.ModifierNode
import nodes.NodeUtils as DelegatableNodes
import nodes.DelegatingNode
import app.ui.node.LookaheadMeasureScope
import app.ui.node.LookaheadPassDelegate
import app.dispatch4.SemanticsModifierNode
import app.ui.node.TailModifierNode
import app.ui.node.UsageByParent
import app.ui.rect.RectFactory
import app.ui.semantics.SemanticsConfiguration
import app.ui.unit.IntSizeConversions
import app.updates.UpdateInfo
import app.updates.status.UpdateState
import app.work.network.NetworkStateCallback
import com.seldevel.debugger.DebuggerViewModel
import com.urbanairship.UALog
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.K_2
import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) marks zero arity, and Function0 lets callers run any instance the same way whatever
 * case it holds.
 */
class SwitchLambda : Lambda<Any?>, Function0<Any?> {
    /**
     * Cases 0 to 28 have their own branches, and any other value runs the message formatting
     * branch.
     */
    val caseIndex: Int
    /**
     * The type depends on caseIndex: a block in case 0, a format argument array in the default
     * branch, and so on.
     */
    val firstArg: Any?
    val secondArg: Any?


    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Case 0 hands the captured database to the captured block and returns whatever
                // the block returns.
                val block = firstArg as Function1<WorkDatabase, Any?>
                val db = secondArg as WorkDatabase
                block(db)
            }

            1 -> {
                // The cast only checks the captured object's type; the connectivity check itself
                // is a static call on the Context in secondArg.
                firstArg as NetworkUtils
                NetworkUtils.isNetworkConnected(
                    secondArg as Context
                )
            }

            2 -> {
                val cm = firstArg as ConnectivityManager
                val cb = secondArg as NetworkStateCallback
                // Unit is returned explicitly so that every branch of the when yields a value.
                cm.unregisterNetworkCallback(cb)
                Unit
            }

            3 -> {
                // Message-only cases like this one just concatenate the arguments' string forms,
                // and they have no effects beyond those toString calls.
                val name = firstArg as String
                "Operation " + name + " retrying " + (secondArg as RetryInfo)
            }

            4 -> {
                val parentClass =
                    firstArg as ClassConstructorDescriptorImpl
                // Builds a constructor descriptor for a type alias: the alias comes from
                // parentClass, and the wrapped constructor in secondArg supplies annotations and
                // kind.
                val typeAliasDescriptor = parentClass.typeAliasDescriptor
                val currentClass =
                    secondArg as ClassConstructorDescriptor
                val annotations = (currentClass as Annotated).annotations
                val underlying = currentClass as CallableDescriptor
                val subclass = ClassConstructorDescriptorImpl(
                    parentClass.storageManager,
                    typeAliasDescriptor,
                    currentClass,
                    parentClass,
                    annotations,
                    underlying.kind,
                    (typeAliasDescriptor as DeserializedMemberDescriptor).source
                )
                // A substitutor exists only when the alias resolves to a class descriptor; without
                // one the branch returns null and never initializes the new descriptor.
                val copySubstitutor: TypeSubstitutor? =
                    if (typeAliasDescriptor.getClassDescriptor() == null) null else TypeSubstitutor.create(
                        typeAliasDescriptor.getExpandedType()
                    )
                if (copySubstitutor != null) {
                    val dispatchReceiverParameter =
                        underlying.dispatchReceiverParameter?.substitute(copySubstitutor)
                    val contextReceiverParameters =
                        underlying.getContextReceiverParameters().map { it.substitute(copySubstitutor) }
                    // Value parameters and return type come from parentClass, type parameters and
                    // visibility from the alias, and modality is forced to FINAL; returnType!!
                    // throws if parentClass has none.
                    subclass.initialize(
                        null,
                        dispatchReceiverParameter,
                        contextReceiverParameters,
                        typeAliasDescriptor.getDeclaredTypeParameters(),
                        parentClass.getValueParameters(),
                        parentClass.returnType!!,
                        Modality.FINAL,
                        typeAliasDescriptor.visibility
                    )
                    subclass
                } else null
            }

            5 -> {
                val nodes = (firstArg as LayoutNode).i0
                val result = secondArg as K_2

                // Walk the chain from tail to head, visiting every semantics node (kind bit 8)
                if (((nodes.head as ModifierNode).aggregateChildKindSet and 8) != 0) {
                    var node: ModifierNode? = nodes.tail as TailModifierNode
                    while (node != null) {
                        // Only nodes whose own kind set has bit 8 are expanded; the inner loop
                        // then visits that node and any delegates carrying the same bit.
                        if ((node.kindSet and 8) != 0) {
                            var current: ModifierNode? = node
                            var stack: MutableVector<ModifierNode>? = null
                            while (current != null) {
                                if (current is SemanticsModifierNode) {
                                    // Clearing puts a fresh configuration in result.p, so
                                    // properties from nodes visited earlier, nearer the tail, drop
                                    // out of the result; the merge flag and applySemantics then
                                    // act on whatever result.p now holds.
                                    if (current.shouldClearDescendantSemantics()) {
                                        val configuration = SemanticsConfiguration()
                                        result.p = configuration
                                        configuration.isClearingSemantics = true
                                    }
                                    if (current.shouldMergeDescendantSemantics()) {
                                        (result.p as SemanticsConfiguration).isMergingSemanticsOfDescendants = true
                                    }
                                    with(current) { (result.p as SemanticsPropertyReceiver).applySemantics() }
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                    var delegate = current.delegate
                                    // The first matching delegate becomes current directly; when a
                                    // second appears, the pending current and every later match go
                                    // onto a stack created only then.
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match, continue revisits the loop with that
                                    // delegate without touching the stack; with zero or several,
                                    // the next node is popped from the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = DelegatableNodes.pop(stack)
                            }
                        }
                        // Steps from the tail toward the head through parent links until none is
                        // left.
                        node = node.parent
                    }
                }
                Unit
            }

            6 -> {
                val passDelegate = firstArg as LookaheadPassDelegate
                val layoutDelegate = passDelegate.layoutDelegate

                // Case 6 places children during the lookahead pass; place order numbering restarts
                // at 0 for this pass.
                layoutDelegate.nextChildPlaceOrder = 0
                val pinnedSnapshot = layoutDelegate.layoutNode.z()
                val items = pinnedSnapshot.content
                val size = pinnedSnapshot.size

                for (index in 0 until size) {
                    val measurePass =
                        (items[index] as LayoutNode).j0.lookaheadPassDelegate!!
                    // Each child keeps its last order, and Int.MAX_VALUE serves as a marker that
                    // later checks read as not placed in this pass.
                    measurePass.previousPlaceOrder = measurePass.placeOrder
                    measurePass.placeOrder = Int.MAX_VALUE
                    // InLayoutBlock usage is reset to NotUsed before placement runs again.
                    if (measurePass.measuredByParent === UsageByParent.InLayoutBlock) {
                        measurePass.measuredByParent = UsageByParent.NotUsed
                    }
                }
                val layoutNode = layoutDelegate.layoutNode
                val pinnedSnapshot2 = layoutNode.z()
                val items2 = pinnedSnapshot2.content
                val size2 = pinnedSnapshot2.size

                for (index2 in 0 until size2) {
                    val layoutPass =
                        (items2[index2] as LayoutNode).j0.lookaheadPassDelegate!!
                    // Cleared before placement; after placement the value is copied into
                    // previousUsedDuringParentLayout.
                    layoutPass.alignmentLines.usedDuringParentLayout = false
                }
                val nodeCoordinator =
                    passDelegate.getInnerCoordinator().u0
                // When u0 of the inner coordinator is non-null, S0 of each child's outer
                // coordinator takes its isPlacingForAlignment flag for the duration of placement
                // and is reset to false afterwards.
                if (nodeCoordinator != null) {
                    val placingForAlignment = nodeCoordinator.isPlacingForAlignment
                    val children =
                        layoutNode.`getChildren$ui_release`()

                    for (child in children) {
                        val parent =
                            child.`getOuterCoordinator$ui_release`().S0()
                        if (parent != null) {
                            parent.isPlacingForAlignment = placingForAlignment
                        }
                    }
                }
                val lookaheadOwner = secondArg as LookaheadMeasureScope
                // The actual placement of children; the flag loops before and after bracket this
                // call.
                lookaheadOwner.getMeasureResult().placeChildren()
                if (passDelegate.getInnerCoordinator().u0 != null) {
                    val children2 = layoutNode.`getChildren$ui_release`()
                    val childCount = children2.size

                    for (childIndex in 0 until childCount) {
                        val parentCoordinator =
                            children2[childIndex].`getOuterCoordinator$ui_release`().S0()
                        if (parentCoordinator != null) {
                            parentCoordinator.isPlacingForAlignment = false
                        }
                    }
                }
                val placedChildren = layoutNode.z()
                val placedChildCount = placedChildren.size
                for (i in 0 until placedChildCount) {
                    val node = (placedChildren.content[i] as LayoutNode).j0.lookaheadPassDelegate!!

                    // Example: a child placed at order 2 last pass but skipped now has
                    // previousPlaceOrder 2 and placeOrder MAX_VALUE, so its subtree is marked not
                    // placed; a child at MAX_VALUE in both passes is left alone.
                    if (node.previousPlaceOrder != node.placeOrder && node.placeOrder == Int.MAX_VALUE) {
                        node.markSubtreeAsNotPlaced(true)
                    }
                }
                val lineChildren = layoutNode.z()
                val lineChildCount = lineChildren.size
                for (i in 0 until lineChildCount) {
                    val node = (lineChildren.content[i] as LayoutNode).j0.lookaheadPassDelegate!!
                    val lines = node.alignmentLines
                    // Saves the flag so the next pass can compare against it.
                    lines.previousUsedDuringParentLayout = lines.usedDuringParentLayout
                }
                Unit
            }

            7 -> {
                val channelId = firstArg as String
                val channel = secondArg as ChannelRegistrationPayload
                "Updating channel $channelId with payload: $channel"
            }

            8 -> {
                val channelId = firstArg as String
                val channel = secondArg as JsonMap

                "Bulk updating channel ($channelId) with payload: $channel"
            }

            9 -> {
                "Remote data refresh result: ${firstArg as RefreshResult} status: ${secondArg as RefreshStatus}"
            }

            // getLastRefreshState may return null, and the message then shows null for the info.
            10 -> {
                "Remote data info ${firstArg as RemoteDataInfo} does not match last refresh state ${(secondArg as RemoteDataProvider).getLastRefreshState()?.info}"

            }

            11 -> {
                // The optional provider is tried first, and a non-null Rect from it is returned as
                // is.
                val rect = (firstArg as Function0<*>?)?.invoke() as Rect?
                if (rect != null) {
                    rect
                } else {
                    var coordinator: NodeCoordinator? =
                        secondArg as NodeCoordinator
                    // coordinator!! throws on a null secondArg; a coordinator whose U0 isn't
                    // attached gives null, otherwise the result is a rect at offset 0 sized from
                    // G.
                    if (!coordinator!!.U0().isAttached) {
                        coordinator = null
                    }
                    if (coordinator == null) null else RectFactory.create(0L, IntSizeConversions.toSize(coordinator.G))
                }
            }

            12 -> {
                val channel = firstArg as Channel
                val request = secondArg as RegistrationRequest
                "Registering channel $channel request: $request"
            }

            13 -> {
                val channel = firstArg as Channel
                val result = secondArg as RegistrationResult
                "Registering channel $channel result: $result"
            }

            14 -> {
                // decoderRef.p is read in finally as an ImageDecoder to close;
                // HeaderDecodedListener receives this holder and is the only code here that could
                // set it.
                val decoderRef = K_2(0)
                val decoder = firstArg as ImageDecoderDecoder
                var imageSource: ImageSource = decoder.source
                val header = imageSource.source()
                // A source that starts with either GIF header constant is rebuilt through
                // FrameDelayRewritingSource, buffered, and wrapped in a new SourceImageSource
                // using the decoder's context.
                if (header.rangeEquals(0L, DecodeUtils.GIF_HEADER_89A) || header.rangeEquals(
                        0L,
                        DecodeUtils.GIF_HEADER_87A
                    )
                ) {
                    val buffered =
                        IoBuffers.buffer(FrameDelayRewritingSource(imageSource.source()))
                    val context = decoder.options.context
                    imageSource = SourceImageSource(buffered, ContextFunction(context, 1), null)
                }
                // The decoded drawable is the case's result; finally closes any decoder held in
                // decoderRef and then the image source, even when decoding throws.
                try {
                    ImageDecoder.decodeDrawable(
                        ImageDecoderDecoder.toImageDecoderSource(decoder, imageSource),
                        HeaderDecodedListener(
                            decoderRef,
                            decoder,
                            secondArg as G_2
                        )
                    )
                } finally {
                    (decoderRef.p as ImageDecoder?)?.close()
                    imageSource.close()
                }
            }

            15 -> {
                val resolverContext = firstArg as LazyJavaResolverContext

                val components =
                    resolverContext.components as JavaResolverComponents
                // Resolves the referenced fully qualified name against the module's built-ins and
                // returns that class's default type.
                components.module.builtIns.getBuiltInClassByFqName((secondArg as FqNameReference).fqName).defaultType
            }

            16 -> {
                "onUpdate: ${if ((firstArg as UpdateInfo?) != null) "available" else "empty"} ${UpdateState.describe(secondArg as UpdateState)}"
            }

            17 -> {
                (firstArg as l_2).e(
                    secondArg as NavBackStackEntry,
                    false
                )
                Unit
            }

            18 -> {
                val resolverContext = firstArg as LazyJavaResolverContext
                // Merges the context's lazily computed default type qualifiers with the
                // descriptor's annotations; case 19 does the same with a bare Annotations value.
                val annotations = (secondArg as DescriptorWithAnnotations).annotations
                (resolverContext.components as JavaResolverComponents).qualifierResolver.mergeDefaultQualifiers(
                    (resolverContext.defaultTypeQualifiersLazy as LazyValue).getValue() as TypeQualifierDefaults,
                    annotations
                )
            }

            19 -> {
                val resolverContext = firstArg as LazyJavaResolverContext
                val annotations = secondArg as Annotations
                val components = resolverContext.components as JavaResolverComponents
                components.qualifierResolver.mergeDefaultQualifiers(
                    (resolverContext.defaultTypeQualifiersLazy as LazyValue).getValue() as TypeQualifierDefaults,
                    annotations
                )
            }

            20 -> {
                val contextHolder = firstArg as JavaContextHolder
                val jClass = secondArg as JavaClass
                // Creates a class scope bound to the holder's resolver context for the given Java
                // class.
                JavaClassScope(
                    contextHolder.context,
                    jClass
                )
            }

            21 -> {
                (firstArg as NavigatorState).completeTransition(
                    secondArg as NavBackStackEntry
                )
                Unit
            }

            22 -> {
                val resolverContext = firstArg as LazyJavaResolverContext
                val finder = (resolverContext.components as JavaResolverComponents).finder
                // Looks up the package by the fragment's fully qualified name through the
                // components' finder.
                finder.findPackage((secondArg as JavaPackageScope).packageFragment.fqName)
            }

            23 -> {
                (firstArg as EventDispatcher).dispatch(secondArg as Event)
                Unit
            }

            24 -> "Preparing assets ${firstArg as String}: ${secondArg as ArrayList<*>}"

            25 -> {
                // A null Bundle means a fresh start rather than a restore, so a restored screen
                // doesn't report a second open event.
                val savedState = firstArg as Bundle?
                if (savedState == null) {
                    Analytics.track(
                        ScreenEvent.Opened,
                        (secondArg as ScreenFragment).screenName,
                        null
                    )
                }
                Unit
            }

            26 -> {
                val ctx = firstArg as Context
                val name = secondArg as String
                // Opens the private-mode preferences file named by secondArg.
                ctx.getSharedPreferences(name, Context.MODE_PRIVATE)
            }

            27 -> {
                val vm = firstArg as DebuggerViewModel

                // Resets m1 to IdleDebuggerState before the event is passed to K1.
                vm.m1.updateState(null, IdleDebuggerState)
                vm.K1(secondArg as DebuggerEvent)
                Unit
            }

            28 -> {
                val ctx = firstArg as Context
                val delegate = secondArg as PreferencesDataStoreDelegate
                // Example: a delegate named settings maps to the file settings.preferences_pb.
                DataStoreFiles.dataStoreFile(ctx, delegate.name + ".preferences_pb")
            }

            else -> {
                // Default branch: secondArg is the format pattern and firstArg an argument array;
                // an empty array leaves the pattern unformatted, so literal percent signs survive.
                var message = secondArg as String
                try {
                    val args = firstArg as Array<Any?>
                    if (args.isNotEmpty()) {
                        // Locale.ROOT keeps output the same on every device locale; for example,
                        // the pattern Retry %d of %d with arguments 1 and 3 gives Retry 1 of 3.
                        message = String.format(Locale.ROOT, message, *Arrays.copyOf(args, args.size))
                    }
                } catch (ex: Exception) {
                    UALog.e("Unable to format log message: $message")
                }

                message
            }
        }
    }



    /**
     * Case-0 constructor: invoke later calls the block with db.
     */
    constructor(block: Function1<*, *>, db: WorkDatabase) : super(0) {
        this.caseIndex = 0
        this.firstArg = block
        this.secondArg = db
    }

    /**
     * General constructor; callers have to pair caseIndex with arguments of the types that branch
     * casts to.
     */
    constructor(caseIndex: Int, firstArg: Any?, secondArg: Any?) : super(0) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Builds a case-21 instance that completes the navigator's transition for entry.
     */
    constructor(state: NavigatorState, entry: NavBackStackEntry, secondArg: Boolean) : super(0) {
        this.caseIndex = 21
        this.firstArg = state
        this.secondArg = entry
    }

}
