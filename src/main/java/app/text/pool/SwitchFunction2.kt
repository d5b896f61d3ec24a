/*
 * Function2 counterpart of SwitchFunction1: the constructor kind picks the branch, and each branch
 * casts both arguments to the types it expects, throwing on a mismatch. Branches cover text
 * indexing, alignment offsets, picker and scroll state snapshots, coroutine-context folds,
 * intrinsic measurement, key comparison and text saving. Kinds 11 and 16 to 18 are shaped as fold
 * steps over CoroutineContext elements. They take the running value first and one element second.
 */
package app.text.pool

import painting.PlaceholderItem

import app.compose.ScrollAxis

import selection.LayoutPair

import picker.IntValueHolder
import picker.Modifiers
import picker.PickerState

import collect.CollectorImpl

import scrolling.ScrollPositionState

import measure.MeasurableNode

import contextelements.CoroutineElement

import threadstate.ElementBuffer

import androidx.compose.ui.unit.LayoutDirection

import com.google.firebase.firestore.pipeline.evaluation.r
import com.google.firebase.firestore.pipeline.evaluation.z

import formSubmitHandler.TableProto

import kotlin.collections.B_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

import values.ArrayKey

import text.TextHolder

import layout.ItemLayoutState

import rangeutil.RangeFactory

import saving.SaverContext

import textstyle.StyledText
import textstyle.TextSavers

class SwitchFunction2(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(requested: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return (requested as CharSequence)[p2 as Int]
            1 -> return (requested as TextHolder).text[p2 as Int]
            2 -> return (p2 as PlaceholderItem).value.currentValue()
            3 -> {
                val size = requested as Int
                // With Ltr the factor is 1 + -1 = 0, so the result is 0. Any other direction, null
                // included, gives a factor of 1 + 1 = 2, so size 100 yields 100.
                return Math.round(
                    (1 + (if ((p2 as LayoutDirection?) != LayoutDirection.Ltr) -1.0f * -1 else -1.0f)) * (size / 2.0f)
                )
            }

            4 -> {
                requested as Int
                p2 as LayoutDirection?
                return Math.round((1 + 0.0f) * ((requested + 0) / 2.0f))
            }

            5 -> {
                val pair = p2 as LayoutPair
                return B_2.k(pair.bounds.first.currentValue(), pair.bounds.second.currentValue())
            }
            6 -> {
                requested as Modifiers?
                p2 as Int
                // Both arguments are ignored; each call returns a new holder of 1.
                return IntValueHolder(1)
            }
            7 -> {
                val state = p2 as PickerState
                return B_2.k(state.bounds.first.currentValue(), state.bounds.second.currentValue())
            }
            8 -> {
                val map = (p2 as CollectorImpl).asMap()
                // An empty map becomes null, so callers get no map rather than an empty one.
                return if (map.isEmpty()) null else map
            }

            9 -> {
                val layout = p2 as ItemLayoutState
                return B_2.k(
                    layout.currentIndex(),
                    RangeFactory.coerce((layout.scrollPosition.offsetState as TableProto).currentValue(), -0.5f, 0.5f),
                    layout.itemCount()
                )
            }
            10 -> {
                val state = p2 as ScrollPositionState
                // Records the position and whether the axis is Vertical; a null axis counts as not
                // vertical.
                return B_2.k(state.position.currentValue(), (state.axisState.value as ScrollAxis?) == ScrollAxis.Vertical)
            }

            11 -> {
                val flag = requested as Boolean
                p2 as CoroutineContext.Element?
                return flag
            }

            // Standard context plus: an element whose key is already present replaces the old one.
            12 -> return (requested as CoroutineContext).plus(p2 as CoroutineContext.Element)
            13 -> return (requested as CoroutineContext).plus(p2 as CoroutineContext.Element)

            14 -> return requested == p2
            15 -> return (requested as Int) + 1

            16 -> {
                val element = p2 as CoroutineContext.Element?
                if (element is CoroutineElement) {
                    // Starting from 0, the first CoroutineElement itself is returned. After that
                    // the running value is not an Int, so it counts as 1 and the result becomes 2,
                    // then 3 and so on. Other elements leave the running value unchanged.
                    val count = (requested as? Int) ?: 1
                    return if (count == 0) element else count + 1
                }
                return requested
            }

            17 -> {
                val element = p2 as CoroutineContext.Element?
                return (requested as CoroutineElement?) ?: element as? CoroutineElement
            }

            18 -> {
                requested as ElementBuffer
                p2 as CoroutineContext.Element?
                if (p2 is CoroutineElement) {
                    // Each CoroutineElement receives the buffer's context. Its returned value and
                    // the element itself are stored at the same index before the index advances,
                    // which keeps values and elements paired. The arrays must have room for every
                    // such element.
                    val o = p2.updateContext(requested.context)
                    val index = requested.index
                    requested.values[index] = o
                    requested.index = index + 1
                    requested.elements[index] = p2
                }
                return requested
            }

            19 -> return (requested as MeasurableNode).minIntrinsicWidth(p2 as Int)
            20 -> return (requested as MeasurableNode).minIntrinsicHeight(p2 as Int)
            21 -> return (requested as MeasurableNode).maxIntrinsicWidth(p2 as Int)
            22 -> return (requested as MeasurableNode).maxIntrinsicHeight(p2 as Int)

            // same measurements with width and height swapped
            23 -> return (requested as MeasurableNode).minIntrinsicHeight(p2 as Int)
            24 -> return (requested as MeasurableNode).minIntrinsicWidth(p2 as Int)
            25 -> return (requested as MeasurableNode).maxIntrinsicHeight(p2 as Int)
            26 -> return (requested as MeasurableNode).maxIntrinsicWidth(p2 as Int)

            27 -> return (requested as ArrayKey).z(p2 as ArrayKey)
            28 -> return (requested as ArrayKey).r(p2 as ArrayKey)
            else -> {
                val scope = requested as SaverContext
                val styled = p2 as StyledText
                // Saves the plain content together with the styles, which go through
                // TextSavers.save using the default saver and the given context.
                return B_2.f(
                    styled.content,
                    TextSavers.save(styled.styles, TextSavers.defaultSaver, scope)
                )
            }
        }
    }
}
