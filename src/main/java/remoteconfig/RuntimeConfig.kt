/*
 * Holds the base URL of the device API and builds URIs from it.
 */
package remoteconfig

import android.net.Uri

/** The app's server settings as they stand now: the base URL of the device API. */
class RuntimeConfig(@JvmField val deviceApiUrl: String) {
    /**
     * Parses on every call, so edits to the returned builder never change deviceApiUrl.
     */
    fun urlBuilder(): Uri.Builder = Uri.parse(deviceApiUrl).buildUpon()
}
