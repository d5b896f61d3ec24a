package app.channel

import io.flutter.plugin.common.MethodChannel

/** A method call's pending answer: [callback] is the channel's result to answer through. */
class Result(val callback: MethodChannel.Result)
