/*
 * Collects static helpers used across the SDK. The packFloatBits family puts a float's raw bits in
 * the low 32 bits of a Long and ORs a constant into the high bits; checkSpecified then rejects
 * values whose bits 32 to 39 are all zero. Copy helpers return new arrays with a pair or a single
 * slot added or removed. Parsers turn loosely typed params and JSON into job requests and media
 * sources. checkWorkManagerReady gates SDK startup on a working WorkManager and reports problems
 * through logInitError and logConfigWarning.
 */
package app.util2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.util.Log

import com.zoho.wms.common.workmanager.workers.WmsCanaryWorker

import io.flutter.plugin.common.MessageCodec

import java.util.concurrent.TimeUnit

import app.player2.PlayerHost

import binding.Dispatcher
import binding.ListenerBinder
import builtins.BuiltinClassMap
import config.ConfigHolder
import app.websocket.WebSocketConnector
import descriptors.ClassDescriptor
import form.FormCallback
import form.FormContext
import form.FormIdentifier
import form.FormTypeInfo
import form.PageContext
import geometry.Rect
import job.JobRequest
import json.JsonException
import json.JsonValue
import jvmnames.JvmClassNames
import mapping.computeInternalName
import media.MediaSource
import media.MediaType
import resolve.fqNameSafe
import signature.SignatureComponents
import targeting.Criteria
import unit.SpecifiedTypes
import unit.ValueErrors
import worker.DefaultWorkerFactory
import worker.FallbackWorkerFactory
import worker.JobParams
import worker.RequestBuilder
import worker.State
import workmanager.WorkManager

object SdkHelpers {

    @JvmStatic
    fun packFloatBits(high: Long, value: Float): Long {
        val unitTypes = SpecifiedTypes.values
        return high or (value.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    @JvmStatic
    fun packIntSp(value: Int) = packFloatBits(8589934592L, value.toFloat())

    @JvmStatic
    fun packIntPx(value: Int) = packFloatBits(4294967296L, value.toFloat())

    /**
     * The double is narrowed to Float first, so precision beyond single precision is dropped.
     */
    @JvmStatic
    fun packDouble(value: Double) = packFloatBits(4294967296L, value.toFloat())

    @JvmStatic
    fun unpackBitsHigh(bits: Int, shift: Int): Int {
        return bits shr shift and 0x1f // 5-bit mask (0x1F = 31)
    }

    @JvmStatic
    fun unpackBitsLow(bits: Int, shift: Int): Int {
        return bits shr shift and 0x1f
    }

    @JvmStatic
    fun packedToRect(start: Long, end: Long): Rect {
        val x1 = Float.fromBits((start shr 32).toInt())
        val y1 = Float.fromBits((start and 0xFFFFFFFFL).toInt())

        val x2 = Float.fromBits((end shr 32).toInt()) + x1
        val y2 = Float.fromBits((end and 0xFFFFFFFFL).toInt()) + y1

        return Rect(x1, y1, x2, y2)
    }

    @JvmStatic
    fun insertPair(
        index: Int,
        element1: Any?,
        element2: Any?,
        array: Array<Any?>
    ): Array<Any?> {
        val newArray = arrayOfNulls<Any?>(array.size + 2)
        array.copyInto(newArray, endIndex = index)
        array.copyInto(newArray, destinationOffset = index + 2, startIndex = index)
        newArray[index] = element1
        newArray[index + 1] = element2
        return newArray
    }

    @JvmStatic
    fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
        val newArray = arrayOfNulls<Any?>(array.size - 2)
        array.copyInto(newArray, endIndex = index)
        array.copyInto(newArray, destinationOffset = index, startIndex = index + 2)
        return newArray
    }

    @JvmStatic
    fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
        val newArray = arrayOfNulls<Any?>(array.size - 1)
        array.copyInto(newArray, endIndex = index)
        array.copyInto(newArray, destinationOffset = index, startIndex = index + 1)
        return newArray
    }

    @JvmStatic
    fun checkSpecified(value: Long) {
        val unitTypes = SpecifiedTypes.values
        // The mask covers bits 32 to 39, where both packing constants put their tag. A plain float
        // with no tag, including 0L, fails here.
        if ((value and 0xFF00000000) == 0L) {
            ValueErrors.fail("Cannot perform operation for Unspecified type.")
        }
    }

    @JvmStatic
    fun parseJobRequest(params: JobParams): JobRequest {
        // Missing or wrongly typed values fall back to 0, false or an empty list because of the
        // as? casts. A stored Int under a Long key therefore reads as 0.
        val builder = JobRequest.builder()
        builder.action = params.getString("action")
        builder.extras = JsonValue.wrap(params.getString("extras")).optMap()
        val values = params.values
        builder.minDelayMs = TimeUnit.MILLISECONDS.toMillis(values["min_delay"] as? Long ?: 0L)
        // Initial backoff is never below 30000 ms; for example, a requested 5000 becomes 30000 and
        // 45000 stays 45000.
        builder.initialBackoffMs = Math.max(
            30000L,
            TimeUnit.MILLISECONDS.toMillis(values["initial_backoff"] as? Long ?: 0L)
        )
        builder.networkRequired = values["network_required"] as? Boolean ?: false
        builder.component = params.getString("component")
        builder.conflictStrategy = values["conflict_strategy"] as? Int ?: 0
        // Each rate-limit id is read from a JSON list stored as a string and added as a string.
        for (id in JsonValue.wrap(params.getString("rate_limit_ids")).optList().list) {
            builder.rateLimitIds.add(id.requireString())
        }
        return builder.build()
    }

    @JvmStatic
    fun base64Encode(bytes: ByteArray): String {
        val base64Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
        // Each 3-byte group becomes 4 characters from the standard Base64 alphabet. The buffer is
        // sized for one extra group so that padding fits.
        val result = StringBuffer((bytes.size / 3 + 1) * 4)

        var i = 0
        while (i < bytes.size) {
            // The first character holds the top six bits of byte i; masking with 0x3f removes the
            // sign extension of negative bytes.
            result.append(base64Chars[bytes[i].toInt() shr 2 and 0x3f])
            // The low two bits of byte i become the top of the second character; the bits from
            // byte i + 1, if present, are ORed in below them.
            var value = (bytes[i].toInt() shl 4) and 0x3f

            if (i + 1 < bytes.size) {
                value = value or (bytes[i + 1].toInt() shr 4 and 0xf)
                result.append(base64Chars[value])
                value = (bytes[i + 1].toInt() shl 2) and 0x3f

                // A third byte supplies its top two bits to the third character and its low six
                // bits to the fourth; without one, the fourth becomes '='. For example, "Ma"
                // encodes to "TWE=".
                if (i + 2 < bytes.size) {
                    value = value or (bytes[i + 2].toInt() shr 6 and 3)
                }
                result.append(base64Chars[value])
                if (i + 2 < bytes.size) {
                    result.append(base64Chars[bytes[i + 2].toInt() and 0x3f])
                } else {
                    result.append('=')
                }
            } else {
                // A lone trailing byte yields two characters and two '=' pads; for example, "M"
                // encodes to "TQ==".
                result.append(base64Chars[value])
                result.append('=')
                result.append('=')
            }
            i += 3
        }

        val text = result.toString()
        val bytes = ByteArray(text.length)
        // Every output character is ASCII, so each fits in one byte and converts back to the same
        // character.
        for (index in bytes.indices) {
            bytes[index] = text[index].code.toByte()
        }
        val sb = StringBuffer()
        for (b in bytes) {
            sb.append(b.toInt().toChar())
        }
        return sb.toString()
    }

    @JvmStatic
    @Throws(JsonException::class)
    fun parseMediaSource(source: JsonValue): MediaSource {
        val sourceMap = source.optMap()

        // url must be present; its value is read with optString rather than required to be a
        // string.
        val urlJson = sourceMap.get("url")
            ?: throw JsonException("Missing required field: 'url'")

        val url: String = urlJson.optString()

        val typeJson = sourceMap.require("type")
        val typeStr = typeJson.requireString()
        // type must be a string equal to the value of one MediaType entry, otherwise a
        // JsonException names the bad JSON.
        val mediaType = MediaType.entries.firstOrNull { it.value == typeStr }
            ?: throw JsonException("Invalid media type $typeJson")

        val descriptionJson = sourceMap.get("description")

        // description is optional and stays null when the key is absent.
        val description: String? = descriptionJson?.optString()

        return MediaSource(url, mediaType, description)
    }

    @JvmStatic
    fun getMessageCodec(): MessageCodec<Any?> {
        // Returns the value held by PlayerHost.instance, cast to a codec of nullable values.
        val instance = PlayerHost.instance
        return instance.value
    }

    /** The offset of an ellipsized LTR line's content: [LayoutHelper.getLeftEllipsisOffset]. */
    @JvmStatic
    fun leftEllipsisOffset(layout: Layout, line: Int, ellipsizeText: Paint): Float =
        LayoutHelper.getLeftEllipsisOffset(layout, line, ellipsizeText)

    /** The offset of an ellipsized RTL line's content: [LayoutHelper.getRightEllipsisOffset]. */
    @JvmStatic
    fun rightEllipsisOffset(layout: Layout, line: Int, ellipsizeText: Paint): Float =
        LayoutHelper.getRightEllipsisOffset(layout, line, ellipsizeText)

    /**
     * Helper method to safely log SDK initialization failures, accommodating non-null and nullable loggers.
     */
    @JvmStatic
    fun logInitError(sdkName: String?, config: ConfigHolder?, e: Exception?) {
        // trimIndent strips the shared indentation and the blank first line; a trailing newline is
        // added so the cause or closing rule starts on its own line.
        val baseErrorMessage = """
            
            ************************** NIMBUS $sdkName SDK INITIALIZATION ERROR **************************
            * WorkManager failed to initialize. This is a critical error that will prevent
            * all background features of the Nimbus $sdkName library from functioning reliably.
            *
            * This usually happens if you have disabled the default WorkManagerInitializer
            * in your AndroidManifest.xml without providing a custom configuration.
            *
            * To fix this, please either:
            *   1. REMOVE 'tools:node="remove"' for 'WorkManagerInitializer' or the
            *      startup provider from your AndroidManifest.xml.
            *      OR
            *   2. Ensure your Application class implements 'androidx.work.Configuration.Provider'
            *      and correctly provides a WorkManager Configuration.
            *
        """.trimIndent() + "\n"

        // With an exception, the message and full stack trace are added between rule lines; both
        // branches end with the same closing rule.
        val finalMessage = if (e != null) {
            val fullMessage = StringBuilder(baseErrorMessage).append("* Root cause: ${e.message}\n")
                .append("********************************************************************************\n")
                .append("* Stack trace:\n").append(Log.getStackTraceString(e)).toString()
            fullMessage + "********************************************************************************"
        } else {
            baseErrorMessage + "********************************************************************************"
        }
        // Fall back to Logcat when no logger is configured
        val logger = config?.logger
        // sdkName serves as the Logcat tag on the fallback path.
        if (logger != null) {
            logger.log(finalMessage)
        } else {
            Log.e(sdkName, finalMessage)
        }
    }

    /**
     * Helper method to safely log non-compliant WorkerFactory configurations
     */
    @JvmStatic
    fun logConfigWarning(sdkName: String?, config: ConfigHolder?) {
        // Logged when the canary worker ends in FAILED, with no root cause or stack trace
        // appended.
        val baseWarningMessage =
            """
            
            ************************* NIMBUS $sdkName SDK CONFIGURATION WARNING *************************
            * Your application's custom WorkManager.WorkerFactory is not configured
            * to support the Nimbus $sdkName library. This can lead to unexpected crashes.
            *
            * >>> To fix this, please add the following code to the TOP of your <<<
            * >>> custom WorkerFactory's createWorker() method:                  <<<
            *
            *   if (workerClassName.startsWith("com.zoho.")) {
            *       return null;
            *   }
            *
            * This allows our SDK to handle its own background tasks safely.
            * Until this is fixed, SDK background features will not work reliably.
            *******************************************************************************
        """.trimIndent()

        // Routed the same way as logInitError: config logger first, Logcat at error level
        // otherwise.
        val logger = config?.logger
        if (logger != null) {
            logger.log(baseWarningMessage)
        } else {
            Log.e(sdkName, baseWarningMessage)
        }
    }

    /**
     * This function encapsulates the logic to check if WorkManager is
     * initialized and configured correctly before proceeding with the SDK's logic.
     * @param sdkNameForLogs The name of the SDK to use in log messages.
     * @param callback A lambda to be executed when WorkManager is confirmed to be ready.
     */
    @JvmStatic
    fun checkWorkManagerReady(
        sdkNameForLogs: String?,
        key: String?,
        callback: (WorkManager) -> Unit,
        errorCallback: () -> Unit
    ) {
        // The config is looked up by key among WebSocketConnector.connections and only supplies
        // the logger for messages; a null key means Logcat only.
        val config =
            if (key == null) null else WebSocketConnector.connections[key] as ConfigHolder?
        try {
            // Failures from here through enqueue are caught below and reported by logInitError,
            // followed by errorCallback. Exceptions thrown later inside the posted lambdas are
            // outside this try.
            val instance = WorkManager.current() ?: throw IllegalStateException(
                "WorkManager is not initialized properly.  The most likely cause is that you disabled " + "WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider."
            )
            val workerFactory = instance.configuration.workerFactory
            // Factories are compared by class name, so a subclass of either known factory counts
            // as custom and triggers the canary test.
            val isDefault =
                workerFactory.javaClass.getName() == DefaultWorkerFactory::class.java.getName() || workerFactory.javaClass.getName() == FallbackWorkerFactory::class.java.getName()
            if (isDefault) {
                Log.d(
                    sdkNameForLogs,
                    "Default WorkManager configuration found. SDK is ready."
                )
                // On the default path the callback runs right away on the calling thread.
                callback(instance)
            } else {
                Log.d(
                    sdkNameForLogs,
                    "Custom WorkManager WorkerFactory detected. Performing canary test to verify configuration."
                )
                // A custom factory is tested by enqueuing a canary worker and waiting for it to
                // finish.
                val workRequest = RequestBuilder(WmsCanaryWorker::class.java).build()
                val uuid = workRequest.id
                instance.enqueue(workRequest)
                // Single-element arrays let the observer and timeout lambdas share mutable flags;
                // both run on the main looper, so they never run at the same time.
                val success = booleanArrayOf(false)
                val timedOut = booleanArrayOf(false)
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // Observation is started on the main thread; only finished states are acted
                    // on, and only if the timeout has not fired first.
                    instance.observe(uuid) { workInfo ->
                        if (workInfo != null) {
                            val state = workInfo.state
                            if (state.isFinished() && !timedOut[0]) {
                                // Setting success on any finished state stops the timeout from
                                // firing errorCallback afterwards.
                                success[0] = true
                                if (state == State.FAILED) {
                                    // Canary failed: the custom factory does not leave SDK workers to WorkManager.
                                    logConfigWarning(sdkNameForLogs, config)
                                    errorCallback()
                                } else {
                                    // Canary succeeded! Proceed with initialization.
                                    Log.d(
                                        sdkNameForLogs,
                                        "Canary test succeeded. WorkManager is configured correctly."
                                    )
                                    callback(instance)
                                }
                            }
                        }
                    }
                }
                // Timeout handler
                handler.postDelayed({
                    // Fires 10 seconds after posting; if the canary has not finished by then,
                    // timedOut makes a later finish ignored, so errorCallback is the only outcome.
                    if (!success[0]) {
                        timedOut[0] = true
                        val timeoutMessage =
                            ("""
                            
                            *************** NIMBUS ${sdkNameForLogs} SDK CONFIGURATION TIMEOUT ***************
                            * The background configuration check (canary test) timed out after 10 seconds.
                            *
                            * This is highly likely caused by a custom WorkerFactory that is blocking
                            * the worker thread or entering a retry loop instead of calling `super.createWorker()`.
                            *
                            * >>> To fix this, please add the following code to the TOP of your <<<
                            * >>> custom WorkerFactory's createWorker() method:                  <<<
                            *
                            *   if (workerClassName.startsWith("com.zoho.")) {
                            *       return null;
                            *   }
                            *
                            * This allows our SDK to handle its own background tasks safely.
                            * Until this is fixed, SDK background features may not work reliably.
                            **********************************************************************************
                            """.trimIndent())

                        val logger = config?.logger
                        if (logger != null) {
                            logger.log(timeoutMessage)
                        } else {
                            Log.e(sdkNameForLogs, timeoutMessage)
                        }
                        errorCallback()
                    }
                }, 10000) // 10-second timeout
            }
        } catch (e: Exception) {
            logInitError(sdkNameForLogs, config, e)
            errorCallback()
        }
    }

    /**
     * Marked volatile so a value written on one thread is visible to readers on other threads.
     */
    @Volatile
    @JvmField
    var cachedFactory: ListenerBinder? = null

    @Volatile
    @JvmField
    var cachedDispatcher: Dispatcher? = null

    @JvmStatic
    fun createFormContext(
        data: JsonValue?,
        criteria: Criteria?,
        reportingContext: com.urbanairship.android.layout.reporting.d_2?,
        formCallback: FormCallback?
    ): FormContext? {
        // A page context is built from six fields of the reporting context's page info only when
        // that info is present.
        val pageInfo: com.urbanairship.android.layout.reporting.e_2? = reportingContext?.B
        var pageContext: PageContext? = null

        if (pageInfo != null) {
            pageContext = PageContext(
                pageInfo.p,
                pageInfo.G,
                pageInfo.B,
                pageInfo.J,
                pageInfo.I,
                pageInfo.H
            )
        }

        var formIdentifier: FormIdentifier? = null
        val formIdentifierValue: String? = reportingContext?.G
        if (formIdentifierValue != null) {
            formIdentifier = FormIdentifier(formIdentifierValue)
        }

        val formInfo: com.urbanairship.android.layout.reporting.c? = reportingContext?.p
        // A type info is built only when the reporting context carries form info.
        val formTypeInfo: FormTypeInfo? = formInfo?.let {
            FormTypeInfo(it.identifier, it.H, it.formType, it.B)
        }

        val formData = criteria?.items

        val context =
            FormContext(pageContext, formIdentifier, formTypeInfo, formCallback, data, formData)

        // Returns null when every part is absent and the criteria items are null or empty; for
        // example, a non-null data alone still yields a context.
        if (pageContext == null && formIdentifier == null && formTypeInfo == null && formCallback == null && data == null && (formData == null || formData.isEmpty())) {
            return null
        }
        return context
    }

    @JvmStatic
    fun playAllTogether(set: AnimatorSet, animators: ArrayList<Animator>) {
        val size = animators.size
        var totalDuration = 0L
        for (i in 0 until size) {
            val animator = animators[i]
            val startDelay = animator.startDelay
            // The span is the latest end time among the children; for example, a 300 ms animator
            // with a 100 ms delay and a 500 ms animator give 500.
            totalDuration = Math.max(totalDuration, animator.duration + startDelay)
        }
        // Zero-value animator lasting as long as the longest child
        val spacer: Animator = ValueAnimator.ofInt(0, 0)
        // The spacer lasts as long as the longest child, so the set's own duration covers every
        // child's end.
        spacer.setDuration(totalDuration)
        animators.add(0, spacer)
        set.playTogether(animators)
    }

    @JvmStatic
    fun jvmSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
        // A Kotlin builtin mapped to a Java class uses that class's internal name; any other class
        // has its name computed from the descriptor.
        val classId = BuiltinClassMap.mapKotlinToJava(classDescriptor.fqNameSafe.toUnsafe())
        val internalName = if (classId != null) {
            JvmClassNames.byClassId(classId).internalName
        } else {
            computeInternalName(classDescriptor, SignatureComponents.typeMappingConfiguration)
        }
        // Joins the two with a dot; for example, internal name a/b/C and descriptor foo()V give
        // a/b/C.foo()V.
        return "$internalName.$jvmDescriptor"
    }

}
