/*
 * Collects a banner image's display settings; apart from state, every field is mutable and starts
 * empty or at a default: no border or colour, FIT_CENTER and centred placement. Callers set what
 * they need before showing the banner.
 */
package app.definition

import android.view.Gravity
import app.model.BorderStyle
import app.model.Color
import app.model.ViewState
import app.style.ScaleMode

/** How a banner is shown: the view settings of its media (null when it sets none). */
class BannerDefinition(@JvmField val state: ViewState?) {
    /** The border and background colour of the banner's image. */
    @JvmField
    var style: Style = Style(null, null)

    /** How the image fills its view. */
    @JvmField
    var scaleMode: ScaleMode = ScaleMode.FIT_CENTER

    /** Where a FIT_CROP image sits in its view (a Gravity). */
    @JvmField
    var imagePosition: Int = Gravity.CENTER

    /** The image's description, as text or as the name of a string resource. */
    @JvmField
    var contentDescription: String? = null

    @JvmField
    var contentDescriptionRes: String? = null

    /** Whether the image is only decorative (kept from accessibility services). */
    @JvmField
    var decorative: Boolean? = null

    /** A banner image's border and the colour behind it ([corner]). */
    class Style(@JvmField val border: BorderStyle?, @JvmField val corner: Color?)
}
