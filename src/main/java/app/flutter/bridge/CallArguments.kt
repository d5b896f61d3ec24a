package app.flutter.bridge

import io.flutter.plugin.common.MethodCall

/** Reads a Dart call's arguments. */
object CallArguments {
    /** The call's argument, which is one string. */
    @JvmStatic
    fun stringArgument(call: MethodCall): String = call.arguments as String
}
