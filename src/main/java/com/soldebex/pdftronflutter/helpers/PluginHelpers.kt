/*
 * Gathers stateless helper functions for the plugin's bridge code. They map integer state codes to
 * booleans or names, build strings, wrap errors into result values and send errors back to
 * callers. No function holds state, so they can be called in any order. Errors reach callers in
 * three ways: as a FailureResult, through a channel or Firebase result callback, or as exceptions
 * thrown for unknown codes and missing values.
 */
package com.soldebex.pdftronflutter.helpers

import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.soldebex.common.PDFNetException
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import g5.CoroutineUtils
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.camerax.CameraXError
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPluginException
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.webviewflutter.AndroidWebKitError
import io.sentry.ILogger
import io.sentry.ObjectWriter
import kotlin.jvm.internal.M_2
import mi.FailureResult
import mi.Result
import java.io.IOException

/**
 * Codes 1 and 2 give true and codes 3 and 4 give false. Any other code throws, so callers must
 * pass only 1 through 4.
 */
fun isActiveOrInitializing(state: Int): Boolean = when (state) {
    1, 2 -> true
    3, 4 -> false
    else -> throw NullPointerException()
}

/**
 * Odd codes in 1..4 map to true and even codes map to false. For example, 3 gives true and 4 gives
 * false. Any other code throws.
 */
fun isEnabledOrDisabled(state: Int): Boolean = when (state) {
    1 -> true
    2 -> false
    3 -> true
    4 -> false
    else -> throw NullPointerException()
}

fun buildFieldWithTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
    builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()

/**
 * Only list and index are read. A null element throws NullPointerException, and an index out of
 * range throws IndexOutOfBoundsException.
 */
fun getListElement(index: Int, unusedReceiver: String, unusedName: String, list: List<*>): Any =
    list[index]!!

fun getErrorCodeString(t: PDFNetException): String {
    // Prints the stack trace as a side effect before returning the error code as text.
    t.printStackTrace()
    return t.errorCode.toString()
}

/**
 * Throws if the message has no meta.
 */
fun getDisplayCardImage(message: Message): String = message.meta!!.displayCard.image

/**
 * A null suffix is rendered as "null", so concatWithPrefix(null, "id=") gives "id=null".
 */
fun concatWithPrefix(suffix: Any?, prefix: String): String = "$prefix$suffix"

fun appendThree(sb: StringBuilder, a: String, b: String, c: String): String =
    sb.append(a).append(b).append(c).toString()

fun appendTypeName(ctx: M_2, clazz: Class<*>, sb: StringBuilder): String =
    sb.append(ctx.b(clazz)).toString()

fun newStringBuilder(prefix: String): StringBuilder = StringBuilder(prefix)

fun newStringBuilderOfThree(a: String, b: String, c: String): StringBuilder =
    StringBuilder(a).append(b).append(c)

fun newStringBuilderWithIndex(a: String, b: String, c: String, index: Int, d: String): StringBuilder =
    StringBuilder(a).append(b).append(c).append(index).append(d)

fun createCameraXErrorResult(a: String, b: String, c: String): FailureResult =
    CoroutineUtils.k(CameraXError(a, b, c))

fun replyFirebaseAuthError(result: GeneratedAndroidFirebaseAuth.Result, task: Task<*>) {
    result.error(FlutterFirebaseAuthPluginException.parserExceptionToFlutter(task.exception))
}

/**
 * The message is the prefix followed by the exception's toString().
 */
fun replyPdfNetError(prefix: String, t: PDFNetException, result: MethodChannel.Result, code: String, details: Any?) {
    result.error(code, "$prefix$t", details)
}

@Throws(IOException::class)
fun writeMapEntry(map: Map<String, Any?>, fromKey: String, writer: ObjectWriter, toKey: String, logger: ILogger) {
    // A missing key gives null, which is still written under toKey. The name must be written
    // before its value.
    val value = map[fromKey]
    writer.name(toKey)
    writer.value(logger, value)
}

/**
 * Wraps the value in a Result and calls the callback at once on the current thread.
 */
fun invokeWithUnit(value: Unit, callback: (Result) -> Unit) = callback(Result(value))

fun invokeWithFailure(value: FailureResult, callback: (Result) -> Unit) = callback(Result(value))

fun createWebKitErrorResult(t: String, u: String, v: String): FailureResult =
    CoroutineUtils.k(AndroidWebKitError(t, u, v))

/**
 * Codes outside 1..6 return the text "null" rather than throwing, unlike the boolean mappers
 * above.
 */
fun describeCameraState(state: Int): String = when (state) {
    1 -> "INITIALIZING"
    2 -> "IDLING"
    3 -> "DISABLED"
    4 -> "ENABLED"
    5 -> "ERROR_ENCODER"
    6 -> "ERROR_SOURCE"
    else -> null.toString()
}

fun describeReleaseState(state: Int): String = when (state) {
    1 -> "NOT_INITIALIZED"
    2 -> "INITIALIZING"
    3 -> "PENDING_RELEASE"
    4 -> "READY"
    5 -> "RELEASED"
    else -> null.toString()
}

/**
 * For example, 2 gives "ACTIVE_NON_STREAMING" and 0 gives "null".
 */
fun describeActiveState(state: Int): String = when (state) {
    1 -> "ACTIVE_STREAMING"
    2 -> "ACTIVE_NON_STREAMING"
    3 -> "INACTIVE"
    else -> null.toString()
}
