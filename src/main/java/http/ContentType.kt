package http

/** A media type (type/subtype with parameters): Ktor's. */
typealias ContentType = io.ktor.http.ContentType
