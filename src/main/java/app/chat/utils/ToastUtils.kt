package app.chat.utils

/** The chat's toasts, under the name the chat screen's result listener uses. */
typealias ToastUtils = app.util.ToastHelper
