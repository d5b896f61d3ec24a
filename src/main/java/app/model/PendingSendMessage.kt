/*
 * The builder's target must be a non-null List; anything else fails the cast at construction.
 */
package app.model

import app.helpers.ChatStartCallback

/** A product details query, built from a builder holding the products. */
class PendingSendMessage(builder: ChatStartCallback) {
    @JvmField
    val products: List<*> = builder.target as List<*>
}
