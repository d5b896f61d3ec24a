package app.camera.core

/** The surface a use case hands the camera graph (usecase.DeferrableSurface). */
typealias DeferrableSurface = usecase.DeferrableSurface
