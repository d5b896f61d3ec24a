/*
 * Packs four different composable calls into one two-argument function object, chosen by kind and
 * fed by three untyped captured values that each branch casts to its target's parameter types.
 * Kind 0 renders a content block, kind 1 a log item, kind 2 an AndroidView, and any other kind a
 * dialog. Every branch takes the composer from the first argument, converts the second to an int
 * without using it, and passes its changed bits with bit 0 set through updateChangedFlags.
 */
package app.compose2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController

import blocks.BlockRenderer

import dialogs.Dialogs

import lambdas.ComposableContent

import layoutkit.ParentScope

import app.logging.LogMessage

import model.ContentBlock

import runtime.RuntimeSupport

import screens.LogScreens

import window.DialogOptions

import kotlin.jvm.internal.Lambda

class ComposeEntryLambda(
    val nullable: Any?,
    val nullable1: Any?,
    val nullable2: Any?,
    val changed: Int,
    val updateMask: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Stores scope, message and controller in the three captured slots and the item index in
     * changed, with kind 1; the caller's changed bits land in updateMask.
     */
    constructor(
        scope: LazyItemScope,
        index: Int,
        message: LogMessage,
        controller: NavHostController,
        changed: Int
    ) : this(scope, message, controller, index, changed, 1)

    /**
     * Stores factory, update and modifier in that slot order with kind 2, so the branch below
     * reads modifier from nullable2 and update from nullable1.
     */
    constructor(
        factory: Function1<*, *>,
        modifier: Modifier,
        update: Function1<*, *>,
        changed: Int,
        updateMask: Int
    ) : this(factory, update, modifier, changed, updateMask, 2)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                BlockRenderer.BlockContent(
                    nullable as ContentBlock,
                    nullable1 as ParentScope,
                    nullable2 as Modifier,
                    composer,
                    RuntimeSupport.updateChangedFlags(changed or 1),
                    updateMask
                )
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val scope = nullable as LazyItemScope
                val message = nullable1 as LogMessage
                val controller = nullable2 as NavHostController
                // In this branch updateMask holds the caller's flags and changed holds the index,
                // so their roles are swapped compared with the other branches.
                val flags = RuntimeSupport.updateChangedFlags(updateMask or 1)
                LogScreens.LogItem(scope, changed, message, controller, composer, flags)
            }
            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                AndroidView(
                    nullable as Function1<*, *>,
                    nullable2 as Modifier,
                    nullable1 as Function1<*, *>,
                    composer,
                    RuntimeSupport.updateChangedFlags(changed or 1),
                    updateMask
                )
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                Dialogs.Dialog(
                    nullable as Function0<*>,
                    nullable1 as DialogOptions,
                    nullable2 as ComposableContent,
                    composer,
                    RuntimeSupport.updateChangedFlags(changed or 1),
                    updateMask
                )
            }
        }
    }
}
