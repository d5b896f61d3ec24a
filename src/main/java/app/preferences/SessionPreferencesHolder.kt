package app.preferences

import app.singleton.AppDependency

/**
 * Holds the shared AppDependency only; it has no behaviour of its own.
 */
class SessionPreferencesHolder(val commonPreferencesRepository: AppDependency)
