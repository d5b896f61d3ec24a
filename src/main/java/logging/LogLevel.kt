package logging

/** How much of each HTTP call a [LoggingInterceptor] writes to the widget's log. */
enum class LogLevel {
    /** The request and the response whole: lines, headers and bodies. */
    BODY
}
