/*
 * Only two values, so a listener's handling branches once.
 */
package com.belrozo.videobox.listener

/** How an asynchronous chat request ended: with an answer, or without one. */
enum class CallbackResult {
    SUCCESS,
    ERROR
}
