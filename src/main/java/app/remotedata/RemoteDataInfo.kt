package app.remotedata

/** Where remote data came from ([url]) and its [lastModified] mark. */
data class RemoteDataInfo(val url: String, val lastModified: String?)
