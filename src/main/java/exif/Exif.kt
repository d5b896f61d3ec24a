package exif

import exifio.ExifReader

/** The Exif metadata of an image, as [reader] read it. */
class Exif(val reader: ExifReader)
