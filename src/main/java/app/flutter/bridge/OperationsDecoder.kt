package app.flutter.bridge

import io.flutter.plugin.common.MethodCall
import json.JsonValue

/** Reads the operations a Dart call carries. */
object OperationsDecoder {
    /** The call's arguments as JSON; wrapping arguments that are no JSON throws JsonException. */
    @JvmStatic
    fun decode(call: MethodCall): JsonValue = JsonValue.wrap(call.arguments)
}
