/*
 * Makes its own ReportSink at construction and hands out that same instance as target.
 */
package app.thumbnail

import reporting.ReportSink

/** Reads thumbnail images with the request's options. */
class ImageDataSource(val requestOptions: Any?) {
    val reportSink = ReportSink()

    /** Where the source's events are reported: its report sink. */
    val target: Any get() = reportSink
}
