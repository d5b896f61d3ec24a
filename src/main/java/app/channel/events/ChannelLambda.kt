/*
 * Runs one of thirty small functions behind a single Function1 type, chosen by caseIndex. Each
 * call casts the incoming value and the captured object to the types its case expects, then
 * validates, builds, filters, looks up or mutates something and returns the result, or Unit for
 * side-effect-only cases. The two constructor arguments are fixed for the object's lifetime, so
 * one instance always runs the same case. A value or captured object of the wrong type fails with
 * ClassCastException at the first cast.
 */
package app.channel.events

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import androidx.compose.ui.node.NodeCoordinator
import accessibility.SemanticsSetters
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.graphics.RenderLayer
import app.network.adapter.JsonStatusExtractor
import annotations.AnnotationMapper
import app.support2.AppUtils
import builtins.TypeSource
import cache.CacheWriter
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import app.common.CommonUtils
import contexts.ResolutionContext
import contextutil.ContextFactory
import descriptors.DeclarationMember
import descriptors.DeclarationOwner
import descriptors.ReflectModule
import drawing.DrawingScope
import entries.EntryFactory
import grouping.GroupedItems
import grouping.GroupedSelection
import handles.LayerHandle
import java.io.IOException
import java.lang.reflect.Method
import java.util.Arrays
import javamodel.JavaAnnotation
import json.JsonValue
import javamodel.ReflectedClass
import javamodel.TypeParameterSource
import jvmnames.JvmNameRegistry
import kotlin.jvm.internal.Lambda
import lambdas.FloatSupplier
import lambdas.PlatformLambda
import layers.LayerContext
import layout.AlignmentTracker
import layout.LayoutOwner
import layout.NodeLayer
import lazyvalues.LazyHolder
import lines.LayoutLine
import links.LinkOrigin
import links.LinkTarget
import lookup.NodeLookup
import modules.ModuleImpl
import modules.PackageView
import modules.PackageViewProvider
import modules.ReflectFunction
import names.FqName as QualifiedName
import navigation.DeepLinkPattern
import navigation.DestinationNavigator
import navigation.NavigationExtras
import navigation.QueryParamSpec
import navigation.StackEntry
import origin.DataOrigin
import packagetable.PackageTable
import repository.SettingsRepository
import requests.RequestTarget
import resolution.AnnotationOwner
import resolution.ResolverComponents
import semantics.SemanticsEntry
import semantics.SemanticsValue
import settings.AddressField
import settings.FlagState
import settings.PreferenceItem
import settings.SenderField
import signals.SignalChannel
import snapshot.LoadedSource
import snapshot.LocalSnapshot
import timeline.AddressEvent
import timeline.AddressPayload
import timeline.AddressValue
import timeline.ChannelRecordEntry
import timeline.ChannelRecordEvent
import timeline.EndEvent
import timeline.LabelEntry
import timeline.LabelEvent
import timeline.ListsEvent
import timeline.NumberEvent
import timeline.NumberPayload
import timeline.NumberValue
import timeline.OwnerEvent
import timeline.PayloadRecord
import timeline.TimelineModel
import tracking.TrackedNode
import typeparams.LazyTypeParameter
import typeresolver.TypeParameterResolver
import validation.FieldValidator
import vectors.ObjectVector

// Shared function object; caseIndex selects which body runs against the captured value.
class ChannelLambda(val captured: Any?, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Ignores extras and sets caseIndex to 29, which has no explicit branch and so runs the else
     * branch that re-resolves navigation stack entries against the navigator.
     */
    constructor(navigator: DestinationNavigator, extras: NavigationExtras?) : this(navigator, 29)

    /**
     * Dispatches on caseIndex; any index outside 0..28 falls through to the navigation branch at
     * the end.
     */
    override fun invoke(value: Any?): Any? {
        val captured0 = captured
        when (caseIndex) {
        0 -> return FieldValidator.validate(
            (value as PreferenceItem).key(),
            captured0 as FlagState
        )
        // Mutates the given JsonObject in place and returns that same instance. "status" is added
        // only when "operation" is present, and "initiated_by" is "visitor" only when
        // performedByVisitor is exactly true; false or null both give "operator".
        1 -> {
            val json = value as JsonObject
            val status = json.get("operation")
            if (status != null) {
                json.addProperty("status", JsonStatusExtractor.extract(status))
            }
            json.addProperty("initiated_by", if ((captured0 as MediaResponse).performedByVisitor == true) "visitor" else "operator")
            return json
        }
        2 -> {
            // Works on a copy built from the snapshot and the captured JsonValue; the origin is
            // set to REMOTE_DATA only when the copy's source is a LoadedSource.
            val local = value as LocalSnapshot
            val result = LocalSnapshot.copyOf(local, null, captured0 as JsonValue, 3)
            val type = result.source
            if (type is LoadedSource) {
                type.details.origin = DataOrigin.REMOTE_DATA
            }
            return result
        }
        3 -> {
            val output = value as ReflectModule
            return output.builtIns().arrayType((captured0 as TypeSource).stringType())
        }
        4 -> {
            val captured = captured0 as RequestTarget
            // True only for address or sender inputs holding a non-null, non-blank string, so "  "
            // or null gives false and any other input type is always false.
            val s = value as String?
            return when (captured.input) {
                is AddressField -> s != null && !s.isBlank()
                is SenderField -> s != null && !s.isBlank()
                else -> false
            }
        }
        5 -> {
            val fqName = value as QualifiedName
            val `this$0` = captured0 as ModuleImpl
            val provider = `this$0`.packageViewProvider
            val storageManager = `this$0`.storageManager
            // Throws ClassCastException if the module's provider is not a PackageViewProvider,
            // before any PackageView is built; each call builds a new PackageView.
            provider as PackageViewProvider
            return PackageView(`this$0`, fqName, storageManager)
        }
        6 -> {
            val node = value as LayoutOwner
            val state = captured0 as AlignmentTracker
            // Unplaced nodes add nothing. Children are laid out first when the lines are dirty, so
            // lineMap is current before its positions are copied into the tracker.
            if (node.isPlaced()) {
                if (node.lines().dirty) {
                    node.layoutChildren()
                }
                for (entry in node.lines().lineMap.entries) {
                    AlignmentTracker.addLine(state, entry.key as LayoutLine, (entry.value as Number).toInt(), node.innerCoordinator())
                }
                // Steps treeNode along its U links, adding each coordinator's recorded lines,
                // until it equals the tracker owner's inner coordinator; a null U before that
                // point throws.
                var treeNode: NodeCoordinator = node.innerCoordinator().U!!
                while (treeNode != (state.owner as LayoutOwner).innerCoordinator()) {
                    for (entry in state.linesFor(treeNode).keys as Set<LayoutLine>) {
                        AlignmentTracker.addLine(state, entry, state.positionFor(treeNode, entry), treeNode)
                    }
                    treeNode = treeNode.U!!
                }
            }
            return Unit
        }
        7 -> {
            val bounds = value as TrackedNode?
            (captured0 as ObjectVector).add(bounds)
            return true
        }
        8 -> {
            // The string is only cast; a null value throws, and any non-null string gives the same
            // result.
            value as String
            val entry = captured0 as SettingsRepository
            val p1s = ArrayList<Any?>()
            val b1s = ArrayList<Any?>()
            val p2s = ArrayList<Any?>()
            for (s in entry.configs()) {
                s.primary?.let { p1s.addAll(it) }
                s.secondary?.let { b1s.addAll(it) }
                s.tertiary?.let { p2s.addAll(it) }
            }
            // Empty groups become null rather than empty lists. For example, configs with primary
            // lists [a] and [b] and no other lists give GroupedItems([a, b], null, null).
            return GroupedItems(if (p1s.isEmpty()) null else p1s, if (b1s.isEmpty()) null else b1s, if (p2s.isEmpty()) null else p2s)
        }
        9 -> {
            val `this$0` = captured0 as ReflectedClass
            val method = value as Method
            // Synthetic methods are always rejected, and every other method on a non-enum class is
            // accepted.
            if (method.isSynthetic) {
                return false
            }
            if (!`this$0`.klass.isEnum) {
                return true
            }
            // Enum classes hide their generated values() and valueOf(String) methods
            val isEnumAccessor = when (method.name) {
                "values" -> method.parameterTypes.isEmpty()
                "valueOf" -> Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                else -> false
            }
            // Only values() with no parameters and valueOf(String) are rejected, so an overload
            // such as valueOf(Class, String) is still accepted.
            return !isEnumAccessor
        }
        10 -> {
            val captured = captured0 as Uri?
            return LinkTarget(captured.toString(), value as String?, LinkOrigin.APP, null)
        }
        11 -> {
            val model = captured0 as TimelineModel
            val s = value as String
            val main = model.current()
            // Returns all-null groups when there is no current selection or the requested id
            // differs from it.
            return if (main == null) {
                GroupedSelection(null, null, null, null)
            } else {
                val segments = model.entries().map { it.event }
                if (s == main.id) {
                    val annotations = ArrayList<Any?>()
                    val supertypes = ArrayList<Any?>()
                    val hints = ArrayList<Any?>()
                    val records = ArrayList<Any?>()
                    var prevTagName: String? = null
                    // Reads events in order and stops at the first EndEvent; list events, address,
                    // number, channel and label events are collected, and owner events only decide
                    // whether to stop.
                    for (type in segments) {
                        if (type is EndEvent) {
                            break
                        }
                        if (type !is OwnerEvent) {
                            if (type is ListsEvent) {
                                type.primary?.let { annotations.addAll(it) }
                                type.secondary?.let { supertypes.addAll(it) }
                                type.tertiary?.let { hints.addAll(it) }
                            } else if (type is AddressEvent) {
                                records.add(PayloadRecord(AddressPayload(AddressValue(type.address, type.addressKind)), null))
                            } else if (type is NumberEvent) {
                                records.add(PayloadRecord(NumberPayload(NumberValue(type.number, type.numberKind)), null))
                            } else if (type is ChannelRecordEvent) {
                                records.add(ChannelRecordEntry(type.channel, null))
                            } else if (type is LabelEvent) {
                                records.add(LabelEntry(type.label, type.labelData))
                            }
                            continue
                        }
                        // Stops at an owner that differs from main's owner unless matchAny is set,
                        // or at an owner that differs from the previous one. For example, with
                        // matchAny set, [Owner A, Lists, Owner B, Address] collects only the
                        // lists.
                        if (!main.matchAny && type.ownerId != main.ownerId
                            || prevTagName != null && prevTagName != type.ownerId) {
                            break
                        }
                        prevTagName = type.ownerId
                    }
                    GroupedSelection(annotations, supertypes, hints, records)
                } else {
                    GroupedSelection(null, null, null, null)
                }
            }
        }
        12 -> {
            value as DeclarationMember
            // The member passed in is ignored, so every call gives the same answer for the
            // captured function.
            val platformName = CommonUtils.getJvmName(captured0 as ReflectFunction)
            return JvmNameRegistry.names.containsKey(platformName)
        }
        13 -> {
            val fqName = value as QualifiedName
            val elements = (captured0 as PackageTable).values as Map<*, *>
            val matching = LinkedHashMap<Any?, Any?>()
            for (entry in elements.entries) {
                val key = entry.key as QualifiedName
                // Keeps entries whose key equals fqName or fqName's parent; a root name has no
                // parent, so only an exact key match is kept.
                if (fqName != key && (if (fqName.isRoot()) null else fqName.parent()) != key) {
                    continue
                }
                matching[entry.key] = entry.value
            }
            val map = if (matching.isEmpty()) null else matching
            var result: Any? = null
            if (map != null) {
                // Pick the entry whose key is closest to fqName
                val iterator = map.entries.iterator()
                var closest: Map.Entry<Any?, Any?>? = null
                if (iterator.hasNext()) {
                    closest = iterator.next()
                    if (iterator.hasNext()) {
                        var shortest = AppUtils.getRelativeName(closest.key as QualifiedName, fqName).asString().length
                        do {
                            val e = iterator.next()
                            val length = AppUtils.getRelativeName(e.key as QualifiedName, fqName).asString().length
                            // The strict comparison keeps the earlier entry on a tie in
                            // relative-name length; with no matching entry the result is null.
                            if (shortest > length) {
                                closest = e
                                shortest = length
                            }
                        } while (iterator.hasNext())
                    }
                }
                if (closest != null) {
                    result = closest.value
                }
            }
            return result
        }
        14 -> {
            // Cancels only when a non-null throwable arrives; a null value does nothing.
            if ((value as Throwable?) != null) {
                (captured0 as CancellationSignal).cancel()
            }
            return Unit
        }
        15 -> {
            SemanticsSetters.assign(value as SemanticsPropertyReceiver, (captured0 as SemanticsValue).value)
            return Unit
        }
        16 -> {
            (value as MutableList<Any?>).add((captured0 as FloatSupplier).invoke() as Float?)
            return true
        }
        17 -> {
            value as IOException?
            (captured0 as CacheWriter).hadError = true
            return Unit
        }
        18 -> {
            return (captured0 as NodeLookup).lookup((value as SemanticsEntry).id)
        }
        19 -> {
            return androidx.compose.ui.platform.J_2.r(value as SemanticsEntry, captured0 as Resources)
        }
        20 -> {
            // The layer context is ignored; the result always wraps the captured object with case
            // 6.
            value as LayerContext?
            val `$this$1` = captured0 as androidx.compose.ui.platform.p0_2
            return PlatformLambda(`$this$1`, 6)
        }
        21 -> {
            // Offers a signal only when this call moves the shared flag from false to true, so
            // while it stays true further calls send nothing.
            if (androidx.compose.ui.platform.u0_2.b.compareAndSet(false, true)) {
                (captured0 as SignalChannel).offer(Unit)
            }
            return Unit
        }
        22 -> {
            val node = value as DrawingScope
            val owner = captured0 as androidx.compose.ui.platform.v0_2
            val connection = node.context().canvas()
            val function = owner.H
            if (function != null) {
                function.invoke(connection, node.context().layer as RenderLayer?)
            }
            return Unit
        }
        23 -> {
            val node = value as LayerHandle
            // A pending value is released and cleared before the handle is removed from the list.
            val currentRoot = node.pending
            if (currentRoot != null) {
                node.release(currentRoot)
                node.pending = null
            }
            val pendingLayoutNodes = captured0 as androidx.compose.ui.platform.w0_2
            val `$this$1`: ObjectVector = pendingLayoutNodes.d
            val content = `$this$1`.content
            val size = `$this$1`.size
            var index = 0
            // Linear search over the first size slots using ==, leaving index at -1 when the
            // handle is absent; only the first match is removed.
            while (true) {
                if (index >= size) {
                    index = -1
                    break
                }
                if ((content[index] as NodeLayer?) == node) {
                    break
                }
                index++
            }
            if (index >= 0) {
                `$this$1`.removeAt(index)
            }
            // Runs b whenever the vector is empty afterward, including when it was already empty
            // and nothing was removed.
            if (`$this$1`.size == 0) {
                pendingLayoutNodes.b.invoke()
            }
            return Unit
        }
        24 -> {
            value as Throwable?
            (captured0 as ListenableFuture<*>).cancel(false)
            return Unit
        }
        25 -> {
            val theView = value as Map.Entry<*, *>
            val views: Iterable<Any?> = captured0 as Collection<Any?>
            val view = theView.value as View?
            return views + androidx.core.view.N_2.f(view)
        }
        26 -> {
            val javaClass = value as JavaAnnotation
            val owner = captured0 as AnnotationOwner
            return AnnotationMapper.mapAnnotation(javaClass, owner.context, owner.options)
        }
        27 -> {
            val typeParameter = value as TypeParameterSource
            val resolver = captured0 as TypeParameterResolver
            // A type parameter missing from the resolver's index map gives null instead of a lazy
            // parameter.
            val nestedClassIndex = (resolver.indices as LinkedHashMap<*, *>)[typeParameter] as Int?
            var result: Any? = null
            if (nestedClassIndex != null) {
                val c = resolver.context as ResolutionContext
                val enclosingClass = resolver.owner as DeclarationOwner
                val components = c.components as ResolverComponents
                val lazyValue = c.delegate
                val newContext = ContextFactory.withAnnotations(
                    ResolutionContext(components, resolver, lazyValue as LazyHolder),
                    enclosingClass.annotations
                )
                // The stored index is shifted by the resolver's offset; for example, offset 2 and
                // index 1 give position 3.
                result = LazyTypeParameter(newContext, typeParameter, resolver.offset + nestedClassIndex, enclosingClass)
            }
            return result
        }
        28 -> {
            val key = value as String
            val pattern = captured0 as DeepLinkPattern
            val declaredArguments = pattern.pathArgs
            val qualifiedName = ((pattern.queryArgs as LazyHolder).value as Map<*, *>).values.flatMap { (it as QueryParamSpec).argumentNames }
            val arguments = qualifiedName + declaredArguments
            // True when key is not used by the pattern as a fragment argument, query argument or
            // path argument. For example, "id" with path args ["id"] gives false.
            return !(((pattern.fragmentArgs as LazyHolder).value as List<Any?>) + arguments).contains(key)
        }
        else -> {
            val entry = value as StackEntry
            val navigator = captured0 as DestinationNavigator
            var state = entry.destination
            if (state == null) {
                state = null
            }
            var result: Any? = null
            // An entry without a destination, or whose destination the navigator cannot resolve,
            // gives null.
            if (state != null) {
                entry.arguments()
                val resolved = navigator.resolve(state)
                if (resolved != null) {
                    // If resolving returns the same destination, the original entry is reused;
                    // otherwise a new entry is built with the resolved destination, its
                    // withDefaults arguments and the controller's current lifecycle state.
                    if (resolved == state) {
                        result = entry
                    } else {
                        val entryState = navigator.state()
                        val bundle: Bundle? = resolved.withDefaults(entry.arguments())
                        val controller = entryState.controller
                        result = EntryFactory.create(controller.context, resolved, bundle, controller.hostLifecycleState(), controller.viewModel)
                    }
                }
            }
            return result
        }
        }
    }
}
