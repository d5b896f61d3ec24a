/*
 * Pairs a banner's view id with its definition. The definition is held as Any and read only when
 * it is a BannerDefinition. imageRequest builds the image's content description: the definition's
 * own text comes first, then a string resource looked up by name in the app's package. Any other
 * case, including a config that is not a BannerDefinition, gives null.
 */
package app.model

import android.content.Context
import app.definition.BannerDefinition

/**
 * A banner of a layout: the id its view takes and its definition (for a banner, an
 * app.definition.BannerDefinition) that says how the view looks.
 */
class BannerModel(@JvmField val id: Int, @JvmField val config: Any?) : zb.F0_2 {

    /** The view info of the banner's media: whether its image is only decorative. */
    override fun getA_4(): Any? = yb.X_2((config as? BannerDefinition)?.decorative)

    /**
     * The description of the banner's image: its definition's text, or the string of its
     * resource name; null when it has neither (or the name is unknown).
     */
    fun imageRequest(context: Context): String? {
        val definition = config as? BannerDefinition ?: return null
        definition.contentDescription?.let { return it }
        val name = definition.contentDescriptionRes ?: return null
        // getIdentifier returns 0 when no string resource has that name, so a misspelled name
        // gives null rather than an exception.
        val res = context.resources.getIdentifier(name, "string", context.packageName)
        return if (res == 0) null else context.getString(res)
    }
}
