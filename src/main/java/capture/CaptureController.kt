package capture

/** Controls a paged flow; its stateHolder (a survey.StateHolder) tells which page is shown. */
class CaptureController(@JvmField var stateHolder: Any?)
