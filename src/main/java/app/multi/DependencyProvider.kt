package app.multi

/** Hands out one dependency of the camera's graph on each `get()` (javax.inject's Provider). */
typealias DependencyProvider = javax.inject.Provider<*>
