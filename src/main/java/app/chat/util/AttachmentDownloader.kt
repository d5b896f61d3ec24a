package app.chat.util

/** The attachment downloads under way, under the name the message rows' click listeners use. */
typealias AttachmentDownloader = styling.DownloadTracker
