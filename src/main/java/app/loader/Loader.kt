/*
 * One synchronous call per request, returning its LoadResult.
 */
package app.loader

import app.request.LoadRequest
import app.request.LoadResult

/** Runs image requests. */
interface Loader {
    fun execute(request: LoadRequest): LoadResult
}
