package app.ranges

/** The parameters of one product of a purchase flow. */
class RangeParams(@JvmField val productDetails: ProductDetails)
