/*
 * Top-level helpers, compiled into one JVM class named ValueUtils. They parse names into 1-based
 * int codes without regard to case, combine hash values, concatenate strings, check for nulls
 * before building result wrappers, and name JSON tokens. The functions share no state; each works
 * only on its arguments.
 */
@file:JvmName("ValueUtils")

package app.parcel

import arrays.IntArrays
import app.flow.collect.ParcelBuffer
import coroutines.CoroutineUtils
import fetch.FetchTask
import formSubmitHandler.ComposerImpl
import java.io.File
import java.util.Locale
import json.JsonException
import json.JsonMap
import json.JsonValue
import kotlin.jvm.internal.K_2
import result.ChatError2
import result.ChatResult
import app.multi.DeferredTask
import app.multi.Dispatcher
import app.multi.SourceBase
import provider.DoubleCheck
import tokens.JsonTokenReader
import app.ui.DurationFormat

// Orientation values are 1-based: 1 = portrait, 2 = landscape.
fun parseOrientation(name: String): Int {
    // Each candidate from `IntArrays.ordinals` is turned into its label and compared with the
    // lowercased input. Using Locale.ROOT keeps "PORTRAIT" matching in any default locale. For
    // example, "Landscape" becomes "landscape" and returns 2. If nothing matches, a JsonException
    // is thrown.
    for (value in IntArrays.ordinals(2)) {
        val label = when (value) {
            1 -> "portrait"
            2 -> "landscape"
            else -> throw NullPointerException()
        }
        if (label == name.lowercase(Locale.ROOT)) {
            return value
        }
    }
    throw JsonException("Unknown Orientation value: $name", 0)
}

// Platform values are 1-based: 1 = android, 2 = ios, 3 = web.
fun parsePlatform(name: String): Int {
    // Works the same way as parseOrientation; for example, "WEB" returns 3.
    for (value in IntArrays.ordinals(3)) {
        val label = when (value) {
            1 -> "android"
            2 -> "ios"
            3 -> "web"
            else -> throw NullPointerException()
        }
        if (label == name.lowercase(Locale.ROOT)) {
            return value
        }
    }
    throw JsonException("Unknown Platform value: $name", 0)
}

// Window size values are 1-based: 1 = small, 2 = medium, 3 = large.
fun parseWindowSize(name: String): Int {
    // Works the same way as parseOrientation; for example, "Medium" returns 2.
    for (value in IntArrays.ordinals(3)) {
        val label = when (value) {
            1 -> "small"
            2 -> "medium"
            3 -> "large"
            else -> throw NullPointerException()
        }
        if (label == name.lowercase(Locale.ROOT)) {
            return value
        }
    }
    throw JsonException("Unknown WindowSize value: $name", 0)
}

/**
 * Adds `prev` to the value's hash, then multiplies. With hash 5, prev 3 and factor 31, the result
 * is 248.
 */
fun hashDouble(value: Double, prev: Int, factor: Int) = value.hashCode().plus(prev) * factor

fun hashSet(value: Set<*>, prev: Int, factor: Int) = value.hashCode().plus(prev) * factor

/**
 * A fresh buffer is created, the composer writes into it, and the filled buffer is returned.
 */
fun toParcelBuffer(value: ComposerImpl) = ParcelBuffer().apply {
    value.writeTo(this)
}

fun createObservable(value: SourceBase, dispatcher: Dispatcher, usage: Int) = DoubleCheck.of(DeferredTask(value, dispatcher, usage, 0))

/**
 * Keeps the characters from `leading` up to `length - trailing`. For "abcdef" with trailing 2 and
 * leading 1, the result is "bcd". If leading is greater than `length - trailing`, it throws
 * StringIndexOutOfBoundsException.
 */
fun dropSuffix(trailing: Int, leading: Int, value: String) = value.substring(leading, value.length - trailing)

/**
 * The child string comes first, followed by the parent's `toString()`.
 */
fun concatFile(parent: File, child: String) = StringBuilder(child).append(parent).toString()

fun concatWithIntAndChar(key: String, port: Int, method: Char) = StringBuilder(key).append(port).append(method).toString()

fun concatFour(cdn: String, p2p: String, ssai: String, content: String) = cdn + p2p + ssai + content

fun concatWithResult(title: String, status: JsonValue) = StringBuilder(title).append(status).toString()

fun appendWithChar(builder: StringBuilder, name: String, ctor: Char) = builder.append(name).append(ctor).toString()

fun appendMap(builder: StringBuilder, formattedSize: Map<*, *>, sliceFlags: Char) = builder.append(formattedSize).append(sliceFlags).toString()

fun toLowerCaseWith(locale: Locale, localeName: String, initialData: String, targetLocale: Locale, resultName: String) = initialData.lowercase(targetLocale)

fun requireNonNull(scheduler: Any?): K_2 {
    // The null check runs before any `K_2` is built.
    CoroutineUtils.checkNotNull(scheduler)
    return K_2(0)
}

fun wrapDelegate(androidSid: ChatError2, paramName: String, connected: ChatError2) = ChatResult(connected)

fun requireMap(paramName: String, resultName: String, status: JsonValue): JsonMap = status.asMap()

/**
 * Mutates the caller's builder, appending the formatted duration and then the suffix. Nothing is
 * returned.
 */
fun format(duration: Long, suffix: String, builder: StringBuilder) {
    builder.append(DurationFormat.format(duration))
    builder.append(suffix)
}

/**
 * The buffer is cleared before the position moves, so data buffered for the old offset is dropped
 * before the seek.
 */
fun clearAndSeek(dataSource: FetchTask, newAbsoluteOffset: Long) {
    dataSource.buffer().clear()
    dataSource.seek(newAbsoluteOffset)
}

fun getBooleanValue(reader: JsonTokenReader, index: Int, valueName: String): Boolean = reader.readBoolean(index)

/**
 * Codes 1 to 10 map to token names. Any other code returns the four-letter string "null", not a
 * null reference, and is distinct from code 9's "NULL".
 */
fun jsonTokenName(state: Int) = when(state) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}

/** A failed ChatResult carrying error; value must not be null (paramName names it in the exception). */
fun failureResult(value: Any?, paramName: String, error: Any): ChatResult {
    // The checked value is not stored. The result holds only a null value and the given error.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName)
    return ChatResult(null, error)
}
