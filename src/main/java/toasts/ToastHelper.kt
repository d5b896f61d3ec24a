package toasts

/** The chat's toasts, under the name the pre-chat form's view model imports. */
typealias ToastHelper = app.util.ToastHelper
