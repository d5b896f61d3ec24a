/*
 * A mutable holder whose two fields are written directly: the token starts null and the mode
 * starts at 0.
 */
package app.textcontext

/** How a purchase replaces an old subscription: its token and the replacement mode. */
class SubscriptionUpdate {
    @JvmField
    var oldPurchaseToken: String? = null

    @JvmField
    var replacementMode: Int = 0
}
