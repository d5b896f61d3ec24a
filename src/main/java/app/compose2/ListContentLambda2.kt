/*
 * Renders a container in two nested steps chosen by kind. Kind 1 provides the container's text
 * style around a remembered kind-0 instance. Kind 0 renders each item of the container through
 * BlockItem with its layout spec and the given layout. Both skip when the changed bits masked with
 * 0xB equal 2 and the composer is skipping.
 */
package app.compose2

import androidx.compose.runtime.Composer

import lambdas.ComposableLambdas

import model.ContainerData
import model.ContentBlock

import app.camera.stream.TypedArrayUtils

import styling.StyleMappers

import textui.TextComponents

import uicore.BlockLayout

import java.util.ArrayList

import kotlin.jvm.internal.Lambda

class ListContentLambda2(val state: ContainerData, val layout: BlockLayout, val kind: Int) :
    Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) = when (kind) {
        0 -> {
            val composer: Composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xB) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // items is cast to ArrayList, so it must be that list type; an empty list emits
                // nothing.
                for (content in state.items as ArrayList<ContentBlock>) {
                    TypedArrayUtils.BlockItem(
                        content,
                        state.layoutSpec,
                        layout,
                        composer,
                        70
                    )
                }
            }
            Unit
        }

        else -> {
            val composer: Composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xB) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextComponents.ProvideTextStyle(
                    StyleMappers.toTextStyle(state.style, composer),
                    ComposableLambdas.remember(composer, -1545428887, ListContentLambda2(state, layout, 0)),
                    composer,
                    48
                )
            }
            Unit
        }
    }
}
