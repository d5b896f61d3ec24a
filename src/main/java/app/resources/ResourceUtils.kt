package app.resources

import android.content.Context
import android.graphics.drawable.Drawable

/** Resources read from a context. */
object ResourceUtils {
    /** The drawable of the resource id, drawn for the context's theme. */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = context.resources.getDrawable(resId, context.theme)

    /**
     * The source a picture is loaded from: an address (http, https, content, file or data) is kept,
     * a path on the device becomes a file address.
     */
    @JvmStatic
    fun toImageSource(picture: String): String =
        if (Regex("^(https?|content|file|data):.*", RegexOption.IGNORE_CASE).matches(picture)) picture else "file://$picture"
}
