package app.camera

/** Handles what a submitted camera request asks for. */
interface ActionHandler
