package app.chat.utils

/** The chat's file cache, under the name the chat screen's result listener uses. */
typealias FileCacheHolder = app.util.FileCacheHolder
