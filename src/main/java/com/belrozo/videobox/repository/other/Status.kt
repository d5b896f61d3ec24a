/*
 * Marks a request for data as loading, succeeded or failed.
 */
package com.belrozo.videobox.repository.other

/** Where a request for data stands. */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
