/*
 * Stateless helpers for building strings, combining hash values, naming integer codes, releasing a
 * MediaMetadataRetriever and delivering chat results to a callback. The object holds no fields,
 * and each helper works only on its arguments. Calls may therefore come in any order and from any
 * thread that owns the arguments it passes. Helpers that take a StringBuilder change it in place.
 */
package app.log

import android.graphics.Color
import android.media.MediaMetadataRetriever
import callback.ChatResultCallback
import result.ChatError2
import result.ChatResult
import results.CoroutineUtils
import events.EventListenerRef
import kotlin.jvm.internal.Intrinsics
import layout.LayoutSize
import values.IntValue
import views.ChoiceViewHolder
import views.ViewHolderObserver
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object ErrorLogger {

    fun requireNonNullWrapped(
        value: Any?,
    ): IntValue {
        CoroutineUtils.throwOnFailure(value)
        // value only passes through CoroutineUtils.throwOnFailure; the return is always IntValue(0).
        return IntValue(0)
    }

    fun scaleAndRound(a: Float, b: Float, scale: Float): Int {
        // The sum is scaled before rounding: a=0.5, b=0.75, scale=2 gives 2.5, which Math.round
        // rounds up to 3.
        return Math.round((a + b) * scale)
    }

    fun buildStringWithInts(a: Int, b: Int, prefix: String, middle1: String, suffix: String): String {
        // With a=3, b=4, prefix "(", middle1 ",", suffix ")" the result is "(3,4)".
        return "$prefix$a$middle1$b$suffix"
    }

    fun appendLongChar(builder: StringBuilder, value: Long, c: Char): String {
        // Changes builder and returns all of its text, not only the part appended here.
        return builder.append(value).append(c).toString()
    }

    fun combineHash(a: Int, b: Int, other: LayoutSize): Int {
        return (a + other.hashCode()) * b
    }

    fun combineHashWithString(a: Int, b: Int, s: String): Int {
        // With a=1, b=31 and s="a", the hash 97 gives (1+97)*31=3038; larger values wrap on Int
        // overflow.
        return (a + s.hashCode()) * b
    }

    fun combineLengthHash(a: Int, b: Int, s: String): Int {
        // Only the length matters: s="abc", a=1, b=2 gives 6.
        return s.length + a + b
    }

    fun reflectFunction(
        c: Class<*>,
        name: String,
        signature: String,
        arity: Int,
        reflection: kotlin.jvm.internal.ReflectionFactory
    ): kotlin.reflect.KFunction<*> {
        // Builds a function reference with flags 0 for the member named by name and signature on
        // c, then has the reflection factory turn it into a KFunction.
        val function = kotlin.jvm.internal.FunctionReferenceImpl(arity, c, name, signature, 0)
        return reflection.function(function)
    }

    fun getFromEnd(index: Int, list: List<Any?>): Any? {
        // index counts from the end starting at 1, so 1 gives the last element; 0 or a value above
        // size throws IndexOutOfBoundsException.
        return list[list.size - index]
    }

    fun concat(left: String, right: String): String = left + right
    @JvmStatic
    fun concatWithChar(left: String, right: String, c: Char): String = left + c + right

    fun concatThree(a: String, b: String, c: String): String = a + b + c

    fun regexReplace(pattern: String, input: String, replacement: String): String {
        // The pattern is compiled on every call, and "$" in replacement refers to groups.
        return Regex(pattern).replace(input, replacement)
    }

    /**
     * Unknown codes, here and in the two helpers below, give the text "null", not a null
     * reference.
     */
    fun describeTlsState(value: Int) = when (value) {
        1 -> "TLS"
        2 -> "PLAINTEXT"
        else -> "null"
    }

    fun describeDirection(value: Int) = when (value) {
        1 -> "INBOUND"
        2 -> "OUTBOUND"
        else -> "null"
    }

    fun describeDecodeStage(value: Int) = when (value) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }

    fun concatFive(
        a: String,
        b: String,
        c: String,
        d: String,
        f: String
    ): String {
        return StringBuilder(a).append(b).append(c).append(d).append(f).toString()
    }

    fun buildStringBuilder(a: Int, b: Int, prefix: String, middle1: String, suffix: String): StringBuilder {
        // Unlike buildStringWithInts, it returns the builder so callers can keep appending.
        return StringBuilder(prefix).append(a).append(middle1).append(b).append(suffix)
    }

    fun closeRetriever(retriever: MediaMetadataRetriever) {
        // The AutoCloseable check comes first, so release() is used only when neither interface
        // matches.
        when (retriever) {
            is AutoCloseable -> retriever.close()
            is ExecutorService -> {
                // The common pool and executors that have already terminated are left alone.
                if (retriever !== ForkJoinPool.commonPool() && !retriever.isTerminated) {
                    retriever.shutdown()
                    var interrupted = false
                    var terminated = false
                    // Waits in one-day steps until terminated; the first interrupt escalates to
                    // shutdownNow, and later interrupts only retry the wait.
                    while (!terminated) {
                        try {
                            terminated = retriever.awaitTermination(1, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                retriever.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    // Restores the interrupt flag that the catch consumed, so callers still see
                    // it.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            else -> retriever.release()
        }
    }

    fun appendObject(builder: StringBuilder, a: Any?, b: String): String {
        // A null a is appended as the text "null".
        builder.append(a)
        builder.append(b)
        return builder.toString()
    }

    fun putColorRgb(r: Int, g: Int, b: Int, it: HashMap<String, Int>, key: String) {
        // Color.rgb packs the channels with full alpha, and an existing value under key is
        // replaced.
        it[key] = Color.rgb(r, g, b)
    }

    fun concatWithBuilder(first: String, second: String): String {
        return StringBuilder(first).append(second).toString()
    }

    fun buildStringWithLong(a: Long, prefix: String, suffix: String): String {
        return buildString {
            append(prefix)
            append(a)
            append(suffix)
        }
    }

    fun registerListener(holder: ChoiceViewHolder, listener: EventListenerRef) {
        // Each call wraps holder in a new ViewHolderObserver.
        listener.register(ViewHolderObserver(holder))
    }

    /**
     * Returns nothing, so callers read the result from builder.
     */
    fun appendFourParts(builder: StringBuilder, first: String, second: Long, third: String) {
        builder.append(first)
            .append(second)
            .append(third)
    }

    fun checkAndDeliver(value: ChatError2?, paramName: String, error: ChatError2, callback: ChatResultCallback) {
        // A null value throws NullPointerException naming paramName before the callback is
        // reached; otherwise value is not used further.
        Intrinsics.checkNotNullParameter(value, paramName)
        callback.onResult(ChatResult(error))
    }

    /**
     * Sends a failure carrying error to the callback; value must not be null (paramName names it
     * in the exception).
     */
    @JvmStatic
    fun log(value: Any?, paramName: String, error: Any, callback: ChatResultCallback) {
        callback.onResult(app.parcel.failureResult(value, paramName, error))
    }

    /** prefix, first, middle, second and suffix in a builder, ready for more to be appended. */
    @JvmStatic
    fun startReport(first: Int, second: Int, prefix: String, middle: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

    /** The text with the part added after the separator. */
    @JvmStatic
    fun appendText(text: String?, separator: String, part: String?): String = text + separator + part
}
