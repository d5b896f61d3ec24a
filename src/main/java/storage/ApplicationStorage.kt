package storage

/**
 * The widget's conversations repository (one an application), under the name the chat handler's
 * providers give it; the chat's other provider names its slot appStorageProvider.
 */
typealias ApplicationStorage = app.chat.ChatModule
