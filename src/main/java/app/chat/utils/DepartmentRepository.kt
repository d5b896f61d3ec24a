package app.chat.utils

/** The channel's departments, under the name the chat screen's event hub (app.chat.ui.ChatUiEventCollector) imports. */
typealias DepartmentRepository = app.common.DepartmentRepository
