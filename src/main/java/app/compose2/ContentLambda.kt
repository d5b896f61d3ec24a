/*
 * Builds a styled content box for one ProductData in two nested steps chosen by kind. Kind 1
 * resolves the data's text style and provides it around a remembered kind-0 instance of this
 * class. Kind 0 then emits a layout node with a box measure policy aligned from the content and
 * renders the content block inside it. Both steps skip when the masked changed bits equal 2 and
 * the composer can skip.
 */
package app.compose2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import blocks.BlockRenderer

import lambdas.ComposableLambdas

import layoutkit.BoxPolicies

import model.ProductData

import nodes.NodeUpdates

import runtime.RuntimeSupport

import styling.StyleMappers

import textui.TextComponents

import kotlin.jvm.internal.Lambda

class ContentLambda(
    val state: ProductData, val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(scope: Any?, changed: Any?): Unit {
        when (kind) {
            0 -> {
                val c = scope as Composer
                // Masking with 11 keeps bits 0, 1 and 3: a changed value of 2 gives 2 and may
                // skip, while 3 gives 3 and always runs the body.
                if (((changed as Number).toInt() and 11) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val p2 = state
                    val alignment = StyleMappers.toAlignment(p2.content.alignment())
                    val width = p2.style.width
                    val base: Modifier = Modifier
                    // Any non-null width makes the box fill the full available width; the width
                    // value itself is not used here.
                    val modifier1 = if (width != null) {
                        base.fillMaxWidth(1.0f)
                    } else {
                        base
                    }

                    val policy = BoxPolicies.boxMeasurePolicy(alignment, false)
                    val compositeKeyHash = c.compositeKeyHashCode.hashCode()
                    val localMap = c.currentCompositionLocalMap
                    val modifier2 = c.materializeModifier(modifier1)
                    val constructor = ComposeUiNode.Constructor

                    // The node is created only while inserting and reused otherwise; the setters
                    // below must run before endNode closes it.
                    c.startReusableNode()

                    if (c.inserting) {
                        c.createNode(constructor)
                    } else {
                        c.useNode()
                    }

                    RuntimeSupport.set(c, policy, ComposeUiNode.SetMeasurePolicy)

                    RuntimeSupport.set(c, localMap, ComposeUiNode.SetResolvedCompositionLocals)

                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash

                    // The key hash is written on insertion or when it differs from the remembered
                    // value, so an unchanged hash costs no update.
                    if (c.inserting || c.rememberedValue() != compositeKeyHash) {
                        NodeUpdates.setCompositeKeyHash(
                            compositeKeyHash,
                            c,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }

                    RuntimeSupport.set(c, modifier2, ComposeUiNode.SetModifier)

                    BlockRenderer.BlockContent(p2.content, null, null, c, 8, 3)

                    c.endNode()
                }

                return Unit
            }
            else -> {
                val c = scope as Composer

                if (((changed as Number).toInt() and 11) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val p2 = state
                    val textStyle = StyleMappers.toTextStyle(p2.style, c)
                    TextComponents.ProvideTextStyle(
                        textStyle,
                        ComposableLambdas.remember(c, 1324871927, ContentLambda(p2, 0)),
                        c,
                        48
                    )
                }

                return Unit
            }
        }
    }
}
