package adapter

/** Keeps the surfaces a camera's use cases draw into. */
interface SurfaceManager
