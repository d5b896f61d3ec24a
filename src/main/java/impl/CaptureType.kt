package impl

/** What a use case does with its stream: the same UseCaseType as app.dispatch5's. */
typealias CaptureType = app.dispatch5.UseCaseType
