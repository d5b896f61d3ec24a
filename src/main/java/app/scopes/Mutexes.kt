package app.scopes

import kotlinx.coroutines.sync.Mutex

/** The lock the chat's incoming-message jobs take in turn (ScopeHolder.mutex), as the jobs written in Kotlin name it. */
val mutex: Mutex
    get() = ScopeHolder.mutex
