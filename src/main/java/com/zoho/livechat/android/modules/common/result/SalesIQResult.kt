package com.zoho.livechat.android.modules.common.result

/**
 * The outcome of a SalesIQ call as the chat screen reads it: d() whether it worked, b() its data,
 * c() its error (with the error's code and the message given with it, a).
 */
sealed class SalesIQResult<out T> {
    class Success<T>(val data: T?) : SalesIQResult<T>()

    class Error(val code: Int, val a: String?) : SalesIQResult<Nothing>()

    fun d(): Boolean = this is Success

    fun b(): T? = (this as? Success)?.data

    fun c(): Error? = this as? Error
}
