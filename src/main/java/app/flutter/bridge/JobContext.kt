package app.flutter.bridge

/** The plugin's state that runtime events are paired with: whether an engine is attached. */
class JobContext(val attached: Boolean)
