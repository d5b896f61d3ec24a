package app.flow

/** What camera use cases are set up with: the cameras, their coordinator, stream config and quirks. */
class EventQueryState(val cameraRepository: Any, val coordinator: Any, val streamConfig: Any, val quirks: Any)
