/*
 * A fixed set of three platforms that a layout setting can be restricted to.
 */
package app.model

/** The platforms a layout's setting may be meant for (ShadowSelector.platform). */
enum class Platform {
    ANDROID,
    IOS,
    WEB
}
