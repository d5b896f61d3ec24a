package app.util

import app.settings.AppSettings

/** Returns the shared [AppSettings], creating it under its lock on first use. */
public object SharedInstanceProvider : () -> AppSettings {
    /**
     * Creation and assignment happen inside one lock, so concurrent first calls still end up
     * sharing a single instance.
     */
    override fun invoke(): AppSettings = synchronized(AppSettings.lock) {
        AppSettings.instance ?: AppSettings().also { AppSettings.instance = it }
    }
}
