/*
 * Each constant produces its fixed text only when invoked, so it can be passed wherever a
 * String-returning Function0 is expected.
 */
package app.preferences2

import kotlin.jvm.functions.Function0

/**
 * Lazily supplied messages.
 */
enum class ParseErrorMessage : Function0<String> {
    PARSE_ERROR {
        override fun invoke(): String = "Failed to parse features"
    },
    EMPTY {
        override fun invoke(): String = ""
    },
}
