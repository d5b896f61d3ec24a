package mediacommon

/** The format of a media stream: its MIME type and, for DRM, the scheme it is protected with. */
data class Format(val sampleMimeType: String?, val drmScheme: String? = null)
