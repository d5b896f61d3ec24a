package com.belrozo.videobox.model

import java.io.Serializable

/**
 * A folder of a chat's file storage. A blank id with loading set is the placeholder a chat gets
 * when it has no outside storage root (or the storage could not be reached): its files are then
 * found by the plain search.
 */
data class ZmFolder(
    val id: String,
    val name: String = "",
    val loading: Boolean = false,
) : Serializable {

    /** Whether this placeholder asks for the plain search, without outside file storage. */
    val isZoomNormalSearchWithout3rdPartyFileIntegration: Boolean
        get() = id.isBlank() && loading
}
