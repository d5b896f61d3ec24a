/*
 * Wraps a call's outcome as Success, which carries nullable data, or Error, which carries a code,
 * an optional message and an optional cause. Every accessor comes from a type check, so each
 * answer is reachable under two names: d/isSuccess, b/data and c/error.
 */
package com.zoho.livechat.android.modules.common.result

/**
 * The outcome of a SalesIQ call as the chat screen reads it: d() whether it worked, b() its data,
 * c() its error (with the error's code and the message given with it, a).
 */
sealed class SalesIQResult<out T> {
    /**
     * data may be null, so a Success does not promise a value.
     */
    class Success<T>(val data: T?) : SalesIQResult<T>()

    /** A failure: its code, the message given with it (a) and what made it fail (cause), if known. */
    class Error @JvmOverloads constructor(val code: Int, val a: String?, val cause: Throwable? = null) : SalesIQResult<Nothing>() {
        /** a (empty when none was given), under the name the pre-chat form's view model reads it by. */
        val errorMessage: String get() = a.orEmpty()
    }

    fun d(): Boolean = this is Success

    /**
     * Gives null both on an Error and on a Success with null data. Only d() tells these two apart.
     */
    fun b(): T? = (this as? Success)?.data

    /**
     * Null on a Success.
     */
    fun c(): Error? = this as? Error

    /** d() under the name the message jobs read it by. */
    val isSuccess: Boolean get() = d()

    /** The data of a success, under the name the message jobs read it by. */
    @Suppress("UNCHECKED_CAST")
    fun data(): T = b() as T

    /** c() under the name the message jobs read it by. */
    fun error(): Error? = c()

    /** c(), as the pre-chat form's view model reads it. */
    val error: Error? get() = c()

    /**
     * The widget's error that the failure stands for, as the calls of this source map it
     * (DimenUtil.mapError); a success gives the source's general error.
     */
    fun errorDomain(source: app.errors.ErrorSource): app.errors.ErrorCode =
        app.support.DimenUtil.mapError(c() ?: Error(-1, null), source)
}
