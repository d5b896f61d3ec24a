/*
 * Static helpers exposed to Java through @JvmStatic: running hash steps, string building on new or
 * caller-supplied StringBuilders, filling caller maps, logging, writing JSON strings, a grid
 * predicate picked by id, and releasing resources. The methods keep no state and work only on
 * their arguments and the objects passed in. The three close methods share one dispatch. An
 * AutoCloseable is closed. An ExecutorService other than the common pool is shut down and awaited.
 * Any other type throws IllegalArgumentException, except that closeAny also recycles a TypedArray
 * and releases a MediaMetadataRetriever.
 */
package app.core

import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.os.Trace
import camera.CameraManagerHolder
import data.Fetcher
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import media.EmptyString
import media.MediaFormatUtils
import metrics.Meter
import metrics.Metric
import provider.DoubleCheck
import provider.Provider
import sql.SqlConnection
import utils.ProviderFactory
import validation.Validator
import work.Shutdownable
import writer.JsonWriter

object CoreUtils {

    @JvmStatic
    fun hashLong(value: Int, multiplier: Int, longValue: Long): Int {
        return (value + longValue.hashCode()) * multiplier
    }

    @JvmStatic
    fun hashList(value: Int, multiplier: Int, listValue: List<out Any?>): Int {
        return (value + listValue.hashCode()) * multiplier
    }

    @JvmStatic
    fun concatWithCapacity(initialCapacity: Int, prefix: String, text: String): String {
        return StringBuilder(initialCapacity)
            .append(prefix)
            .append(text)
            .toString()
    }

    @JvmStatic
    fun appendIntTo(value: Int, prefix: String, builder: StringBuilder): String {
        return builder
            .append(prefix)
            .append(value)
            .toString()
    }

    @JvmStatic
    fun concatLong(value: Long, prefix: String): String {
        return StringBuilder(prefix)
            .append(value)
            .toString()
    }

    @JvmStatic
    fun concatCharAndString(prefix: String, middle: String, suffixChar: Char): String {
        return StringBuilder(prefix)
            .append(middle)
            .append(suffixChar)
            .toString()
    }

    @JvmStatic
    fun concatTwoObjects(prefix: String, firstObj: Metric?, middle: String, secondObj: Metric?): String {
        return StringBuilder(prefix)
            .append(firstObj)
            .append(middle)
            .append(secondObj)
            .toString()
    }

    @JvmStatic
    fun appendBoolean(builder: StringBuilder, condition: Boolean?, suffix: Char): String {
        return builder
            .append(condition)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun appendObject(builder: StringBuilder, obj: Any?, suffix: Char): String {
        return builder
            .append(obj)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun appendFour(builder: StringBuilder, s1: String, s2: String, s3: String, s4: String): String {
        return builder
            .append(s1)
            .append(s2)
            .append(s3)
            .append(s4)
            .toString()
    }

    /**
     * Writes suffix, first, prefix, second in that order, so suffix "(", 3, "," and 4 append
     * "(3,4"; nothing is returned and the builder keeps the text.
     */
    @JvmStatic
    fun appendIntPairs(
        first: Int,
        second: Int,
        suffix: String,
        prefix: String,
        builder: StringBuilder
    ) {
        builder.append(suffix)
            .append(first)
            .append(prefix)
            .append(second)
    }

    @JvmStatic
    fun newBuilderWith(prefix: String, suffix: String): StringBuilder {
        // Returns the builder itself so callers can keep appending.
        return StringBuilder()
            .append(prefix)
            .append(suffix)
    }

    @JvmStatic
    fun newBuilderFive(
        initial: String,
        str2: String,
        str3: String,
        str4: String,
        str5: String
    ): StringBuilder {
        return StringBuilder(initial)
            .append(str2)
            .append(str3)
            .append(str4)
            .append(str5)
    }

    /**
     * keyTwo is written before keyOne, so when the two keys are equal the map ends up holding
     * valOne; a null valTwo is stored as a null value, not skipped.
     */
    @JvmStatic
    fun putTwo(
        valOne: Int,
        valTwo: Int?,
        keyTwo: String,
        keyOne: String,
        targetMap: HashMap<String, Any?>
    ) {
        targetMap.put(keyTwo , valTwo)
        targetMap[keyOne] = valOne
    }

    @JvmStatic
    fun putIntPairs(
        valOne: Int,
        targetMap: HashMap<String, Any?>,
        keyOne: String,
        valTwo: Int,
        keyTwo: String
    ) {
        // Here keyOne goes first, so equal keys leave valTwo in the map.
        targetMap[keyOne] = valOne
        targetMap[keyTwo] = valTwo
    }

    @JvmStatic
    fun putAndNewSet(
        targetMap: HashMap<String, Any?>,
        key: String,
        value: Meter?,
        size: Int
    ): HashSet<Any?> {
        targetMap[key] = value
        // The returned set is new, empty and presized by size; it is not put into the map.
        return HashSet(size)
    }

    @JvmStatic
    fun lazyWrap(fetcher: Fetcher, index: Int): Provider
    {
        return DoubleCheck.of(ProviderFactory(fetcher, index, 6))
    }

    @JvmStatic
    fun validateInts(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        Validator.validate(first)
        Validator.validate(second)
        Validator.validate(third)
        Validator.validate(fourth)
        Validator.validate(fifth)
    }

    @JvmStatic
    fun requireNonNegative(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        EmptyString.check(first)
        EmptyString.check(second)
        EmptyString.check(third)
        EmptyString.check(fourth)
        EmptyString.check(fifth)
    }

    @JvmStatic
    fun matchesPattern(id: Int, x: Int, y: Int): Boolean {
        val modVal = when (id) {
            1 -> (x + y) and 1
            2 -> x and 1
            3 -> y % 3
            4 -> (x + y) % 3
            // Integer division truncates, so x 3 and y 4 give 1 + 1 = 2, and 2 and 1 is 0, a
            // match.
            5 -> (x / 2 + y / 3) and 1
            6 -> (x * y) % 6
            7 -> (x * y) % 6
            else -> ((x * y) % 3 + (x + y)) and 1
        }
        // With negative x or y, % can give a negative result, which id 7 counts as a match and the
        // other ids do not.
        return if (id == 7) modVal < 3 else modVal == 0
    }

    @JvmStatic
    fun writeIntString(value: Int, prefix: String, tag: String) {
        // Builds prefix followed by value and logs it under tag.
        MediaFormatUtils.log(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun closeAndHasNext(connection: SqlConnection, sql: String): Boolean {
        // Only close is called on the statement; the result comes from connection.hasNext(), read
        // after the close.
        val statement = connection.prepare(sql)
        statement.close()
        return connection.hasNext()
    }

    @JvmStatic
    fun writeStrings(
        writer: JsonWriter,
        strOne: String,
        constantId: String,
        paramUrl: String,
        receiverUrl: String
    ) {
        // The four strings are written in argument order.
        writer.write(strOne)
        writer.write(constantId)
        writer.write(paramUrl)
        writer.write(receiverUrl)
    }

    @JvmStatic
    fun writeConcat(first: String, second: String, tag: String) {
        val combined = first + second
        MediaFormatUtils.log(tag, combined)
    }

    @JvmStatic
    fun addIntAndSum(
        container: ArrayList<Int>,
        index: Int,
        inputInt: Int,
        totalSum: Int
    ): Int {
        // Adds index, not inputInt, to the list; the returned sum inputInt + totalSum does not
        // depend on the list.
        container.add(index)
        return inputInt + totalSum
    }

    @JvmStatic
    fun closeQuietly(stream: CameraManagerHolder) {
        // stream is widened to Any so the type checks below can match; a holder that is neither
        // AutoCloseable nor ExecutorService throws IllegalArgumentException.
        val target: Any = stream
        when (target) {
            is AutoCloseable -> target.close()
            is ExecutorService -> {
                // Shut the executor down and wait for it, keeping the interrupt flag
                if (target !== ForkJoinPool.commonPool()) {
                    // An executor that has already terminated is left alone; otherwise shutdown
                    // lets queued tasks finish.
                    var terminated = target.isTerminated
                    if (!terminated) {
                        target.shutdown()
                        var interrupted = false
                        // Waits in steps of up to one day until termination. The first interrupt
                        // escalates to shutdownNow; later interrupts are swallowed and the wait
                        // goes on.
                        while (!terminated) {
                            try {
                                terminated = target.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    target.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        // Restores the interrupt flag that the catch swallowed, so callers can
                        // still see it.
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun closeAny(obj: Any?) {
        // A null obj matches no branch and throws IllegalArgumentException; branches are tried in
        // order, so an object that is AutoCloseable is closed even if a later branch would also
        // fit it.
        when (obj) {
            is AutoCloseable -> obj.close()
            is ExecutorService -> {
                // Shut the executor down and wait for it, keeping the interrupt flag
                if (obj !== ForkJoinPool.commonPool()) {
                    var terminated = obj.isTerminated
                    if (!terminated) {
                        obj.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = obj.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    obj.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }
            is TypedArray -> obj.recycle()
            is MediaMetadataRetriever -> obj.release()
            else -> throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun shutdownQuietly(stream: Shutdownable) {
        // Same dispatch as closeQuietly, applied to a Shutdownable.
        val target: Any = stream
        when (target) {
            is AutoCloseable -> target.close()
            is ExecutorService -> {
                // Shut the executor down and wait for it, keeping the interrupt flag
                if (target !== ForkJoinPool.commonPool()) {
                    var terminated = target.isTerminated
                    if (!terminated) {
                        target.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = target.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    target.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun elapsedNanosSince(startNanos: Long): Long{
        // Ends the innermost trace section begun on this thread, then returns the nanoseconds
        // since startNanos, which must come from SystemClock.elapsedRealtimeNanos; e.g. a start of
        // 1,000 read at 4,500 returns 3,500.
        Trace.endSection()
        return SystemClock.elapsedRealtimeNanos() - startNanos
    }
}
