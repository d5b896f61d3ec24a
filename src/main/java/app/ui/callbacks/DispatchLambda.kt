/*
 * Implements one single-argument function whose behaviour is picked by variant, with first and
 * second holding captured values that each branch casts to its own types. Its branches launch a
 * coroutine per child view, toggle visibility, fill lazy lists, filter or collect list entries,
 * chain Compose modifiers, reposition a popup, derive new immutable state objects, register
 * factories in a registry, place a layer and step a pager. The caller must pair each variant with
 * matching first, second and argument types, because a mismatch fails with a ClassCastException at
 * the casts. ChildViewCollector maps children through variant 0 with its scope and Rect.
 */
package app.ui.callbacks

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.node.LayoutNode
import androidx.navigation.NavHostController
import bubble.BubbleViewHolder
import callback.Callback2
import catalog.EntryCatalog
import com.seldevel.debugger.ui.G_2
import com.urbanairship.android.layout.reporting.A_2
import com.urbanairship.android.layout.reporting.B_2
import com.urbanairship.android.layout.reporting.n_2
import com.urbanairship.android.layout.reporting.y_2
import composable.ComposableBlock
import consent.PendingConsentChat
import coroutines.CoroutineLauncher
import density.DensityConverter
import di.ModuleScope
import di.Registry
import entries.ListEntry
import errors.InvalidModeException
import factory.FactoryDefinition
import forms.BubbleManager
import forms.FieldValue
import forms.FilterRule
import forms.OptionalSettings
import forms.StateSnapshot
import forms.VideoPlayer
import instances.InstanceLambda
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import layer.LayerState
import lazylist.ListContent
import lazylist.ListScope
import menu.MenuRowLambda
import menu.MenuSections
import metrics.ScreenMetrics
import pager.NavigationRequest
import pager.PagerController
import placement.PlaceableContent
import popup.EmptyDisposable
import popup.PopupView
import popup.PositionProvider
import providers.ContextLambda
import screens.ItemRowLambda
import screens.ScreenSections
import setup.SetupConfig
import state.ValueState
import app.support.UiHelpers

/** One lambda class shared by several call sites; [variant] selects the body. */
class DispatchLambda(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Side-effect branches return Unit, the entry filters return a Boolean, variant 0 returns
     * whatever CoroutineLauncher.async gives, and the copy branches return a new state object.
     */
    override fun invoke(arg: Any?): Any? {
        return when (variant) {
            0 -> {
                val view = arg as View
                val scope = first as CoroutineScope
                val rect = second as Rect
                // One async task is started for each child view, built from that view and the
                // captured rect; ChildViewCollector gathers these into a list and awaits them all
                // together.
                CoroutineLauncher.async(scope, null, ItemClickListener(view, rect, null), 3)
            }
            1 -> {
                // A true argument takes the hide path for the holder's root view, and false takes
                // the show path.
                val visible = arg as Boolean
                val layout = (second as BubbleViewHolder).root
                if (visible) {
                    UiHelpers.hideView(null)
                    UiHelpers.hideView(layout)
                } else {
                    UiHelpers.showView(null)
                    UiHelpers.showView(layout)
                }
                Unit
            }
            2 -> {
                val listScope = arg as ListScope
                // Emission order matters: the top section, then one row per element of the
                // ValueState list keyed through G_2, then the bottom section.
                ListScope.item(listScope, null, ScreenSections.top, 3)
                // The state value must be a List, or this cast throws.
                val value = (first as ValueState).value as List<*>
                val controller = second as NavHostController
                // Example: a three-element list gives size 3, so items renders three rows from
                // ItemRowLambda variant 0, each also given the controller.
                val size = value.size
                val keys = G_2(value, 4)
                val row = ItemRowLambda(0, value, controller)
                val block = ComposableBlock(2039820996, row, true)
                val content = listScope as ListContent
                content.items(size, null, keys, block)
                ListScope.item(content, null, ScreenSections.bottom, 3)
                Unit
            }
            3 -> {
                val entry = arg as ListEntry
                // An entry passes only when its key is in the first list, so Callback2 is never
                // consulted for entries with unlisted keys.
                if (!(first as List<*>).contains(entry.key())) {
                    false
                } else {
                    (second as Callback2).invoke(entry) as Boolean
                }
            }
            4 -> {
                // Because && short-circuits, only entries whose key is listed are appended to the
                // second list, and since ArrayList.add returns true the result is true exactly for
                // those entries.
                val entry = arg as ListEntry
                (first as List<*>).contains(entry.key()) && (second as ArrayList<Any?>).add(entry)
            }
            5 -> {
                // The captured modifier is chained after the incoming one, and the result replaces
                // the node's whole modifier.
                val modifier = arg as Modifier
                (first as LayoutNode).modifier = modifier.then(second as Modifier)
                Unit
            }
            6 -> {
                // The provider is set before updatePosition, so the recomputed position already
                // uses it.
                val popupView = first as PopupView
                popupView.setPositionProvider(second as PositionProvider)
                popupView.updatePosition()
                EmptyDisposable()
            }
            7 -> {
                val listScope = arg as ListScope
                // Same layout as variant 2 but over EntryCatalog.entries: top section, a header
                // row, one row per catalog entry, bottom section, then a footer row.
                ListScope.item(listScope, null, MenuSections.top, 3)
                val header = MenuRowLambda(3, 4)
                ListScope.item(listScope, null, ComposableBlock(8684654, header, true), 3)
                val catalog = EntryCatalog.entries
                val navHostController = second as NavHostController
                // Copying the catalog to a list supplies both the row count and the indexed data
                // the row lambda reads.
                val list = catalog.toList()
                val size = list.size
                val keys = G_2(list, 7)
                val row = ItemRowLambda(2, list, navHostController)
                val block = ComposableBlock(802480018, row, true)
                val content = listScope as ListContent
                content.items(size, null, keys, block)
                ListScope.item(content, null, MenuSections.bottom, 3)
                val footer = MenuRowLambda(3, 3)
                ListScope.item(listScope, null, ComposableBlock(1044413331, footer, true), 3)
                Unit
            }
            8 -> {
                val current = arg as StateSnapshot
                // Works on a copy of the snapshot's values, so the argument is left untouched; an
                // existing key is overwritten by the new field.
                val map = current.values.toMutableMap()
                map.put(first as String, second as FieldValue)
                StateSnapshot.create(map)
            }
            9 -> {
                // Inserts or replaces the VideoPlayer stored under report.d() and returns a rule
                // whose status is recomputed from the updated map.
                val filterRule = arg as FilterRule
                val report = first as y_2
                val chat = second as PendingConsentChat
                val entries = filterRule.entries
                val existing = entries.get(report.d()) as VideoPlayer?
                if (existing != null && !(existing.state is A_2 && report.f() is A_2)) {
                    val model = existing.model
                    if (model != null) {
                        val reportingModel = model.c()
                        if (reportingModel != null && reportingModel is n_2) {
                            val job = reportingModel.K.f
                            if (job != null) {
                                job.cancel(null)
                            }
                        }
                    }
                }
                val map = entries.toMutableMap()
                val previous = map.get(report.d()) as VideoPlayer?
                val previousState = previous?.state
                // This condition is the same test as above, so a player whose job was cancelled is
                // always replaced here.
                if (previous == null || previousState == null || previousState !is A_2 || report.f() !is A_2) {
                    val key = report.d()
                    report.f()
                    val tracker = B_2()
                    map.put(key, VideoPlayer(report, chat, tracker))
                }
                // computeStatus runs on the new map, so the returned status already counts the new
                // player.
                FilterRule.copyWith(filterRule, FilterRule.computeStatus(map, false), null, false, map, 495)
            }
            10 -> {
                val filterRule = arg as FilterRule
                // A true first forces BubbleManager.SUBMITTED while false or null keeps the
                // current status; a null second keeps the current flag.
                val status = if ((first as Boolean?) == true) BubbleManager.SUBMITTED else filterRule.status
                val flag = second as Boolean?
                FilterRule.copyWith(filterRule, status, null, flag ?: filterRule.flag, null, 879)
            }
            11 -> {
                // Registers four factories in the module's registry: SetupConfig from the captured
                // config, and DensityConverter, ScreenMetrics and Context from the captured
                // context through ContextLambda variants 5, 6 and 7.
                val moduleScope = arg as ModuleScope
                val config = first as SetupConfig
                val configFactory = InstanceLambda(config, 7)
                val firstRegistry = moduleScope.registry
                Registry.register(firstRegistry, SetupConfig::class, FactoryDefinition(configFactory))
                val context = second as Context
                val densityFactory = ContextLambda(context, 5)
                val registry = moduleScope.registry
                Registry.register(registry, DensityConverter::class, FactoryDefinition(densityFactory))
                val metricsFactory = ContextLambda(context, 6)
                Registry.register(registry, ScreenMetrics::class, FactoryDefinition(metricsFactory))
                val contextFactory = ContextLambda(context, 7)
                Registry.register(registry, Context::class, FactoryDefinition(contextFactory))
                Unit
            }
            // Places the content at the origin with the layer's zIndex as read at placement time.
            12 -> {
                (arg as PlacementScope).e(first as PlaceableContent, 0, 0, (second as LayerState).zIndex.floatValue())
                Unit
            }
            else -> {
                // Steps a pager: ordinal 0 moves forward, 1 moves back without going below 0, 2
                // resets to 0, and any other ordinal throws InvalidModeException.
                val settings = arg as OptionalSettings
                val request = first as NavigationRequest
                val pages = settings.pages
                val index = settings.index
                val next: OptionalSettings
                if (settings.locked) {
                    next = OptionalSettings.copyWith(settings, 0, 0, false, null, null, 0, false, false, false, false, false, 8127)
                } else {
                    // Example: at index 2 of 4 pages, forward gives 3, back gives 1 and reset
                    // gives 0; back from index 0 stays at 0.
                    val target = when (request.ordinal) {
                        0 -> index + 1
                        1 -> Math.max(index - 1, 0)
                        2 -> 0
                        else -> throw InvalidModeException(0)
                    }
                    // An index or target outside pages falls back to the same reset copy used for a
                    // locked state, so target is never applied to an out-of-range position.
                    if (index >= 0 && index < pages.size && target < pages.size) {
                        val completed = settings.completed
                        val current = settings.index
                        // A target equal to the current index is not applied; instead copyWith
                        // gets the same zero arguments as the reset path with a different final
                        // argument. Otherwise target becomes the index, current is passed beside
                        // it, and with no branch completed turns true on reaching the last page.
                        // Example: 4 pages, index 2, forward gives target 3, which equals
                        // pages.size - 1, so completed becomes true.
                        next = if (target == current) {
                            OptionalSettings.copyWith(settings, 0, 0, false, null, null, 0, false, false, false, false, false, 8191)
                        } else {
                            OptionalSettings.copyWith(
                                settings, target, current,
                                if (settings.branch == null) completed || target == pages.size - 1 else completed,
                                null, null, 0, false, false, false, false, false, 4017
                            )
                        }
                    } else {
                        next = OptionalSettings.copyWith(settings, 0, 0, false, null, null, 0, false, false, false, false, false, 8127)
                    }
                }
                // History changes only when the index really moved: a back step passes the visited
                // list to G_2.F, a reset clears it, and a forward step or null history leaves it
                // alone.
                if (next.index != index) {
                    val history = (second as PagerController).history
                    if (history != null) {
                        val visited = history.entries as ArrayList<*>
                        when (request.ordinal) {
                            1 -> kotlin.collections.G_2.F(visited)
                            2 -> visited.clear()
                        }
                    }
                }
                next
            }
        }
    }
}
