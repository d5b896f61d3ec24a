/*
 * Small shared helpers: an unread total over the kept chats, relative names, lenient Gson reads
 * that give null on failure, route navigation, and synthetic bold or italic for typefaces.
 */
package app.support2

import app.chat.sync.ConversationSyncer

/** Counts over the chats kept on the device. */
object AppUtils {
    /** The unread messages of all kept chats together. */
    @JvmStatic
    fun countUnreadConversations(): Int = ConversationSyncer.allChats().sumOf { it.unreadCount }

    /**
     * [name] relative to [base]: the root for the same name, the part after "base." for a name
     * under it, and [name] itself for any other (or when [base] is the root).
     */
    @JvmStatic
    fun getRelativeName(name: names.FqName, base: names.FqName): names.FqName {
        val full = name.asString()
        val prefix = base.asString()
        return when {
            full == prefix -> names.FqName("")
            // The dot in the prefix test keeps siblings apart: name a.bc under base a.b is
            // returned unchanged, while a.b.c under a.b gives c.
            prefix.isEmpty() || !full.startsWith("$prefix.") -> name
            else -> names.FqName(full.substring(prefix.length + 1))
        }
    }

    /**
     * Reads the JSON (an element, or a JSON object being built) as the type; null when it does not
     * fit the type.
     */
    @JvmStatic
    fun <T> parseJsonElement(gson: com.google.gson.Gson, json: Any, type: Class<T>): T? {
        // Anything that is neither an r_2 nor a JsonElement fails this cast, which sits outside
        // runCatching and so throws.
        val element = if (json is com.google.gson.r_2) json.json else json as com.google.gson.JsonElement
        // runCatching turns any Throwable from fromJson into null.
        return runCatching { gson.fromJson(element, type) }.getOrNull()
    }

    /** Opens the route's screen on the controller (the route carries what the screen opens on). */
    @JvmStatic
    fun navigateToPage(controller: androidx.navigation.NavHostController, route: app.navigation.NavRoute) {
        controller.navigate(route.route)
    }
    /** The Java class of a Kotlin class. */
    @JvmStatic
    fun toJavaClass(type: kotlin.reflect.KClass<*>): Class<*> = type.java
    /** The JSON text read as the type; null when it is null or does not fit the type. */
    @JvmStatic
    fun <T> parseJsonString(gson: com.google.gson.Gson, json: String?, type: Class<T>): T? =
        if (json == null) null else runCatching { gson.fromJson(json, type) }.getOrNull()

    /**
     * The typeface of [font] made to look like the requested [weight] and [style] where the font
     * lacks them and [synthesis] allows it (1 weight: bold from 600 on a lighter font; 2 style:
     * italic); otherwise [typeface] unchanged.
     */
    @JvmStatic
    fun applySynthesis(synthesis: Int, typeface: Any?, font: app.fonts.FontSource.Font, weight: app.fonts.WeightValue, style: Int): Any? {
        if (typeface !is android.graphics.Typeface) return typeface
        // Bold is synthesised only upward across 600: a 400 font asked for 700 gets it, but one
        // asked for 500, or a 600 font asked for 700, does not.
        val bold = synthesis and 1 != 0 && font.weight != weight && weight.weight >= 600 && font.weight.weight < 600
        val italic = synthesis and 2 != 0 && style != font.style && style == 1
        if (!bold && !italic) return typeface
        // Both flags give BOLD and ITALIC together, so one Typeface.create call derives the style
        // from the given typeface.
        val typefaceStyle = (if (bold) android.graphics.Typeface.BOLD else 0) or (if (italic) android.graphics.Typeface.ITALIC else 0)
        return android.graphics.Typeface.create(typeface, typefaceStyle)
    }
}
