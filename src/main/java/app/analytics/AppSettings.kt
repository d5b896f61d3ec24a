package app.analytics

/** The app's settings, under the name the message repository's providers import (app.settings.AppSettings). */
typealias AppSettings = app.settings.AppSettings
