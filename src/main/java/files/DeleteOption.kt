package files

/** How a deletion treats what it meets. */
enum class DeleteOption {
    /** Read-only files are made writable, then deleted. */
    OVERRIDE_READ_ONLY
}
