/*
 * Acts as a single function object whose behaviour depends on kind. Kind 0 launches failure
 * handling for an error, 1 builds a navigation transition with a z-index, 2 pushes a back stack
 * entry, 3 fills a debugger list, and any other value attaches a popup window. The five slots are
 * untyped, and each branch casts them to the types it expects. An instance built with the wrong
 * kind or slot order therefore fails with a ClassCastException on its first call. The secondary
 * constructors fix the slot order for kinds 0 and 2.
 */
package app.chat.message

import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import app.scopes.CoroutineScopes
import com.seldevel.debugger.DebuggerViewModel
import com.seldevel.debugger.ui.DebuggerModelAction
import com.seldevel.debugger.ui.ListContentType
import com.seldevel.debugger.ui.NavigationItemContent
import details.DetailsContent
import effects.PopupDisposeResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import popup.PopupLayout
import popup.PopupProperties
import rows.RowContent
import sections.SectionItems
import state.DebuggerState

// Runs one of several lambda bodies, chosen by [kind], over the captured values.
class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Stores the captures as first=handler, second=firstRef, third=secondRef, fourth=entries and
     * fifth=counter, which kind 0 then passes to FailureHandler in that class's own argument
     * order.
     */
    constructor(
        handler: ChatMessageProcessor,
        firstRef: Ref.ObjectRef<*>,
        entries: ArrayList<*>,
        secondRef: Ref.ObjectRef<*>,
        counter: Ref.IntRef
    ) : this(handler, firstRef, secondRef, entries, counter, 0)

    /**
     * Stores navigated, navController, args, backStack and lastNavigatedIndex in slots one to five
     * for kind 2.
     */
    constructor(
        navigated: Ref.BooleanRef,
        backStack: ArrayList<*>,
        lastNavigatedIndex: Ref.IntRef,
        navController: NavController,
        args: Bundle?
    ) : this(navigated, navController, args, backStack, lastNavigatedIndex, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val error = arg as Throwable
                val handler = first as ChatMessageProcessor
                // Handling runs in a coroutine on the shared scope, so invoke returns Unit at once
                // and does not wait for it.
                CoroutineScopes.scope.launch {
                    FailureHandler(
                        error,
                        second as Ref.ObjectRef<*>,
                        handler,
                        fourth as ArrayList<*>,
                        third as Ref.ObjectRef<*>,
                        fifth as Ref.IntRef
                    ).handle()
                }
                Unit
            }
            1 -> {
                val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
                val zIndices = first as MutableMap<String, Float>
                // Entries that are no longer visible are not animated away from.
                if ((fifth as State<List<NavBackStackEntry>>).value.contains(scope.initialState)) {
                    var zIndex = 0f
                    val initialZIndex = zIndices[scope.initialState.id]
                    // An entry seen for the first time is recorded at z-index 0 and used as the
                    // base.
                    if (initialZIndex != null) {
                        zIndex = initialZIndex
                    } else {
                        zIndices[scope.initialState.id] = 0f
                    }
                    // A push puts the target one step above the initial entry, and a pop puts it
                    // one step below. For example, an initial z-index of 2 gives the target 3 on a
                    // push and 1 on a pop, while the same entry keeps 2.
                    if (scope.targetState.id != scope.initialState.id) {
                        if ((second as ComposeNavigator).isPop.value) {
                            zIndex -= 1f
                        } else {
                            zIndex += 1f
                        }
                    }
                    // Storing the target's z-index lets the next transition away from this entry
                    // start from it.
                    zIndices[scope.targetState.id] = zIndex
                    ContentTransform(
                        (third as (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition)(scope),
                        (fourth as (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition)(scope),
                        zIndex
                    )
                } else {
                    EnterTransition.None togetherWith ExitTransition.None
                }
            }
            2 -> {
                val entry = arg as NavBackStackEntry
                val lastNavigatedIndex = fifth as Ref.IntRef
                (first as Ref.BooleanRef).element = true
                val backStack = fourth as ArrayList<NavBackStackEntry>
                val entryIndex = backStack.indexOf(entry)
                val restoredEntries: List<NavBackStackEntry>
                // Entries from the last navigated index up to and including this one are passed
                // together. For example, with the index at 0 and the entry at position 2,
                // positions 0 to 2 are passed and the index becomes 3, so a later entry at
                // position 4 passes positions 3 and 4.
                if (entryIndex != -1) {
                    val fromIndex = lastNavigatedIndex.element
                    val toIndex = entryIndex + 1
                    restoredEntries = backStack.subList(fromIndex, toIndex)
                    lastNavigatedIndex.element = toIndex
                } else {
                    // An entry not in backStack passes no restored entries and leaves the index
                    // unchanged.
                    restoredEntries = emptyList()
                }
                (second as NavController).addEntryToBackStack(entry.destination, third as Bundle?, entry, restoredEntries)
                Unit
            }
            3 -> {
                val lazyListScope = arg as LazyListScope
                // Items appear in the order they are added: top header, events, three link rows,
                // details, then the entries list.
                lazyListScope.item(content = SectionItems.topHeader)
                val events = (first as State<List<Any?>>).value
                val model = fifth as DebuggerViewModel
                // Event rows and the details block get separate actions on the same model, built
                // with the numbers 1 and 2.
                val onEventAction = DebuggerModelAction(model, 1)
                lazyListScope.item(content = SectionItems.eventsHeader)
                lazyListScope.items(
                    events.size,
                    contentType = ListContentType(events, 6),
                    itemContent = RowContent(3, events, onEventAction)
                )
                val controller = second as NavHostController
                lazyListScope.item(content = SectionItems.linksHeader)
                lazyListScope.item(content = NavigationItemContent(controller, 6))
                lazyListScope.item(content = NavigationItemContent(controller, 7))
                lazyListScope.item(content = NavigationItemContent(controller, 8))
                val status = (third as State<*>).value as DebuggerState
                val entries = (fourth as State<List<Any?>>).value
                val onDetailsAction = DebuggerModelAction(model, 2)
                lazyListScope.item(content = DetailsContent(4, status, onDetailsAction))
                lazyListScope.items(
                    entries.size,
                    contentType = ListContentType(entries, 5),
                    itemContent = RowContent(1, entries, controller)
                )
                Unit
            }
            else -> {
                val popupLayout = first as PopupLayout
                // The layout is attached to its window manager first. It is then updated with the
                // callback, properties, optional string and layout direction held in the remaining
                // slots.
                popupLayout.windowManager.addView(popupLayout, popupLayout.layoutParams)
                popupLayout.updateParameters(
                    second as () -> Unit,
                    third as PopupProperties,
                    fourth as String?,
                    fifth as LayoutDirection
                )
                PopupDisposeResult(popupLayout, 11)
            }
        }
    }
}
