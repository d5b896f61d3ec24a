package result

/** The outcome of a trigger call: app.result.ApiResult with data of any kind. */
typealias ApiResult = app.result.ApiResult<Any?>
