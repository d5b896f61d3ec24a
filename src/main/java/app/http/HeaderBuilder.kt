package app.http

/** Builds headers, names with their lists of values: the built [http.HeaderValue]. */
typealias HeaderBuilder = http.HeaderValue
