package ui

/** Colour defaults for drawn shadows. */
object PendingConsentChat {
    /** Opaque black as a packed ARGB colour. */
    const val DefaultShadowColor: Long = 0xFF000000L
}
