package app.chat.util

/** The chat's file cache, under the name the message rows' click listeners use. */
typealias FileCacheHolder = app.util.FileCacheHolder
