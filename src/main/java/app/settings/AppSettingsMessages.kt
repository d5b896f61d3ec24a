/*
 * Fixed log texts for the two settings screens, kept as constants so they are inlined.
 */
package app.settings

/** Log messages for opening the system's settings screens. */
object AppSettingsMessages {
    const val detailsScreenFailed = "Unable to open the app details settings screen, trying the app settings list."
    const val settingsScreenFailed = "Unable to open the app settings list."
}
