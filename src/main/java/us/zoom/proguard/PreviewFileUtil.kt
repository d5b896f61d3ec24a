/*
 * Treats a null list of previews the same as an empty one.
 */
package us.zoom.proguard

/** Facts about a message's preview attachments. */
object PreviewFileUtil {
    @JvmStatic
    fun isEmpty(previews: List<String>?): Boolean = previews.isNullOrEmpty()
}
