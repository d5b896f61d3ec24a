package channels

import io.flutter.plugin.common.MethodChannel

/** Hands a value computed off the main thread to a method channel call's [result]. */
class ResultForwarder(val result: MethodChannel.Result)
