package app.camera

/** The use case types are those of app.dispatch5, one enum under both names. */
typealias UseCaseType = app.dispatch5.UseCaseType
