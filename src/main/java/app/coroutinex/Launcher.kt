package app.coroutinex

/** Starts coroutines with kotlinx's launch and its default-argument mask: the built [launching.CoroutineLauncher]. */
typealias Launcher = launching.CoroutineLauncher
