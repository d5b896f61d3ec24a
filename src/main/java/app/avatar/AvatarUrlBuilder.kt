/*
 * Builds picture addresses from attender image keys, using the CDN address of the channel that
 * ServiceLocator holds.
 */
package app.avatar

import app.di.ServiceLocator

/** Addresses of attenders' pictures. */
object AvatarUrlBuilder {
    /**
     * The address of the picture an attender's image key (or id) names, on the channel's CDN: a
     * bot's under "bots", an operator's under "operators". A key that is itself an address is kept;
     * without a CDN address the key is given back as it is.
     */
    @JvmStatic
    fun build(key: String?, isBot: Boolean): String? {
        if (key == null || key.startsWith("http://") || key.startsWith("https://")) return key
        // Trimming the trailing slash makes base B/ with key k give B/bots/k/photo, not
        // B//bots/k/photo.
        val cdnUrl = ServiceLocator.getChannel()?.cdn?.url?.trimEnd('/') ?: return key
        return "$cdnUrl/${if (isBot) "bots" else "operators"}/$key/photo"
    }
}
