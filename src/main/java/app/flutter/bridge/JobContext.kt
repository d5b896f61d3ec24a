package app.flutter.bridge

/** The plugin's state that runtime events are paired with. */
interface JobContext
