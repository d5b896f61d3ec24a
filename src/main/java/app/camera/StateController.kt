package app.camera

/** Keeps the camera's state as its use cases run. */
interface StateController
