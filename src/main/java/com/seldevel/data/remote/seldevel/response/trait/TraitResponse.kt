package com.seldevel.data.remote.seldevel.response.trait

/** A trait of a user as the server sends it: its [type] and value. */
data class TraitResponse(val type: String, val value: String?)
