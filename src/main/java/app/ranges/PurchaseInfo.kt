/*
 * A plain mutable holder: every field starts unset, false or null, and is filled one at a time
 * with no checks tying the fields together.
 */
package app.ranges

import app.textcontext.SubscriptionUpdate

/** The parameters of a purchase flow, as built from the products and the account chosen. */
class PurchaseInfo {
    @JvmField
    var packageNamePresent: Boolean = false

    @JvmField
    var accountId: String? = null

    @JvmField
    var profileId: String? = null

    @JvmField
    var subscriptionUpdate: SubscriptionUpdate? = null

    @JvmField
    var extraParams: ArrayList<Any>? = null

    @JvmField
    var productParamsList: List<*>? = null
}
