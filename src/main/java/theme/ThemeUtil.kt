/*
 * Loose static helpers, each a thin wrapper over another class's call: reading a JSON list,
 * copying header values and resolving a theme colour.
 */
package theme

import json.JsonMap
import json.JsonValue

/** Reads parts of a theme's JSON. */
object ThemeUtil {
    /** The list under key, or null when the key is missing or holds no list. */
    @JvmStatic
    fun optList(key: String, json: JsonMap): List<JsonValue?>? = json.opt(key).getList()

    /** Appends every name with its values from [source] to [target]. */
    @JvmStatic
    fun appendAll(target: http.HeaderValue, source: http.HeaderValue) {
        for (entry in source.entries()) {
            // Each name's values are handed over in one call, keeping them together under that
            // name in target.
            target.appendAll(entry.key, entry.value)
        }
    }

    /** The colour the context's theme gives the attribute, as app.theme.ThemeUtil resolves it. */
    @JvmStatic
    fun resolveColor(context: android.content.Context?, attr: Int, alpha: Float): Int =
        app.theme.ThemeUtil.resolveColor(context, attr, alpha)
}
