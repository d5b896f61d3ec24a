package settings

/** The app's settings, under the name the chat's service factory imports (app.settings.AppSettings). */
typealias AppSettings = app.settings.AppSettings
