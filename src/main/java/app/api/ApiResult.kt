package app.api

/** The outcome of a chat call, under the name the error report imports: app.result.ApiResult of any data. */
typealias ApiResult = app.result.ApiResult<*>
