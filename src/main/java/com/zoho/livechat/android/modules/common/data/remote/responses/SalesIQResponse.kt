/*
 * Holds one server call's outcome in one class whose fields are all optional. The companion's
 * builders each fill only the fields of one outcome, so a reader tells the outcomes apart by which
 * of data, error or exception is set.
 */
package com.zoho.livechat.android.modules.common.data.remote.responses

/**
 * The answer of one call to the widget's server: when it worked, its data and HTTP code with what the server
 * sent beside them (whether more resources follow, its sync time, the response's headers, how long the call
 * took); else the error the server sent (with its code), or the exception the call threw.
 */
class SalesIQResponse(
    val data: Any? = null,
    val code: Int? = null,
    val error: Any? = null,
    val exception: Throwable? = null,
    val moreResourcesAvailable: Boolean? = null,
    val syncTime: Long? = null,
    val responseHeader: Map<String, String>? = null,
    val requestDurationInMillis: Long? = null
) {
    /**
     * a sets only code and error. b sets only exception and leaves code null. c never sets error
     * or exception, so a successful call can still carry null data.
     */
    companion object {
        /** The error the server sent, with the response's code. */
        fun a(error: Any?, code: Int?): SalesIQResponse = SalesIQResponse(code = code, error = error)

        /** A call that threw before an answer was read. */
        fun b(exception: Throwable): SalesIQResponse = SalesIQResponse(exception = exception)

        /** A call that worked: its data (null when the server sent none) and code, with what came beside them. */
        fun c(
            data: Any?,
            code: Int?,
            moreResourcesAvailable: Boolean? = null,
            syncTime: Long? = null,
            responseHeader: Map<String, String>? = null,
            requestDurationInMillis: Long? = null
        ): SalesIQResponse =
            SalesIQResponse(data, code, null, null, moreResourcesAvailable, syncTime, responseHeader, requestDurationInMillis)
    }
}
