package app.chat.ui

/**
 * The camera explanation's dismiss (kind 1) under the name CameraCaptureCoroutine gives it: it is
 * DismissHandler, which hands request 302 to the screen's onActivityResult.
 */
typealias PermissionDismissListener = DismissHandler
