package app.outcome

import app.result.ApiResult
import app.result.LanlaNixError

/** The code of a failure that has no more particular one (the general error's). */
const val GENERAL_ERROR_CODE = -1

/** A caught outcome as the widget reports it: the value, or the failure as a general error. */
fun <T> toApiResult(result: Result<T>): ApiResult<T> =
    result.fold(
        onSuccess = { ApiResult(data = it) },
        onFailure = { ApiResult(error = LanlaNixError(GENERAL_ERROR_CODE, it.message, it)) }
    )
