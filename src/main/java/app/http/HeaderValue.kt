package app.http

/** Headers as built, read-only: the built [http.StringValues]. */
typealias HeaderValue = http.StringValues
