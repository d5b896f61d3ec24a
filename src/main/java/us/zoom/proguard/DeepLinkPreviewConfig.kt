/*
 * A single read-only property, so any object can supply this setting without other members.
 */
package us.zoom.proguard

/** Whether links to messages show a preview of the message. */
interface DeepLinkPreviewConfig {
    val isSupportDeepLinkPreview: Boolean
}
