/*
 * Reads the JSON on every access; a missing productId gives an empty string, not null.
 */
package app.ranges

import org.json.JSONObject

/** A product as the store describes it, read from its JSON. */
class ProductDetails(@JvmField val json: JSONObject) {
    val productId: String get() = json.optString("productId")
}
