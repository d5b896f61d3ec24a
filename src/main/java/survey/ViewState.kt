/*
 * containsKey, not a null check, decides, so a key mapped to null yields null rather than the
 * fallback.
 */
package survey

/** The state of a form's views: styles by key, a key given none resolving to the fallback. */
class ViewState(private val styles: Map<String, Any?>) {
    fun resolve(key: String?, fallback: Any?): Any? = if (key != null && styles.containsKey(key)) styles[key] else fallback
}
