package app.extensions

import app.result.ApiResult

/** The value, with a missing value taken as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** A caught outcome as the widget reports it (see app.outcome.toApiResult). */
fun <T> Result<T>.toApiResult(): ApiResult<T> = app.outcome.toApiResult(this)
