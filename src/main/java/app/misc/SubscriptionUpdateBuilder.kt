/*
 * A mutable holder for a subscription replacement's details, read and written directly through JVM
 * fields.
 */
package app.misc

/**
 * What a caller gave about the subscription a purchase replaces. tokenOptional says whether a
 * purchase may go without the old token.
 */
class SubscriptionUpdateBuilder {
    @JvmField
    var oldPurchaseToken: Any? = null

    @JvmField
    var tokenOptional: Boolean = false

    @JvmField
    var replacementMode: Int = 0
}
