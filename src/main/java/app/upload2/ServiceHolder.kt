/*
 * Holds the UploadService instance that BitmapUploadJob calls when it runs.
 */
package app.upload2

internal class ServiceHolder(val service: UploadService)
