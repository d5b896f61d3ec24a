package app.thumbnail

/** Reads thumbnail images with the request's options. */
class ImageDataSource(val requestOptions: Any?) {
    val reportSink = ReportSink()
}
