/*
 * Runs several small coroutine bodies behind one suspend-lambda type. invoke never runs a body on
 * its receiver; it builds a fresh instance with the same caseIndex, stores the call's arguments in
 * first and second, hands p2 over as the completion and calls invokeSuspend at once. Cases 1, 4
 * and 6 instead take second from the receiving instance, which must have been built with that
 * object through the second constructor, and put a single argument in first. invokeSuspend then
 * reads both fields: some cases only pair the values, while others log a message-list or camera
 * error, migrate shared preferences into a prefs builder, or merge a default request into an
 * outgoing one.
 */
package app.flutter.bridge

import android.util.Log
import builders.ListBuilder
import camera.CameraPresence
import com.urbanairship.UALog
import com.urbanairship.messagecenter.ui.view.MessageListViewModel
import app.schedule.ListUtil
import common.ParseUtils
import coroutines.Continuation
import defaults.RequestBuilder
import defaults.RequestBuilderImpl
import defaults.RequestLogging
import events.FlowPair
import functions.Function3
import http.HeaderValue
import http.UrlBuilder
import java.util.UUID
import keys.KeyHolder
import lambdas.SuspendLambda
import app.messagecenter.MessageListEventType
import messagecenter.MessageListState
import migration.PrefsSource
import app.banner.RequestOptions
import pipeline.RequestData
import prefs.PrefsBuilder
import prefs.PrefsKey
import prefs.PrefsKeys
import request.RequestHolder
import runtime.RequestContext
import source.FlowSource
import support.KotlinHelpers
import target.FlowTarget
import urls.UrlUtil
import theme.ThemeUtil

// Several three-argument suspend lambdas share this class; caseIndex selects which one runs.
class FlutterSuspendDispatch : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Per-call argument written by invoke before invokeSuspend reads it; its type depends on
     * caseIndex.
     */
    var first: Any? = null
    /**
     * Fixed at construction and copied to every instance invoke creates; values 0 to 6 select
     * their own branch and any other value falls to the String and KeyHolder pairing.
     */
    val caseIndex: Int
    /**
     * Holds a per-call argument, or, for cases 1, 4 and 6, the object captured when the receiving
     * instance was built.
     */
    var second: Any? = null

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            val dispatch = FlutterSuspendDispatch(3, 0, p2 as Continuation<Any?>?)
            dispatch.first = p0 as RequestContext
            dispatch.second = p1 as JobContext
            dispatch.invokeSuspend(Unit)
        }
        // p0 is ignored; only the Throwable in p1 is kept, alongside the view model carried over
        // from this instance.
        1 -> {
            val dispatch = FlutterSuspendDispatch(this.second as MessageListViewModel, p2 as Continuation<Any?>?, 1)
            dispatch.first = p1 as Throwable
            dispatch.invokeSuspend(Unit)
        }
        2 -> {
            val dispatch = FlutterSuspendDispatch(3, 2, p2 as Continuation<Any?>?)
            dispatch.first = p0 as String
            dispatch.second = p1 as UUID
            dispatch.invokeSuspend(Unit)
        }
        3 -> {
            val dispatch = FlutterSuspendDispatch(3, 3, p2 as Continuation<Any?>?)
            dispatch.first = p0 as PrefsSource
            dispatch.second = p1 as PrefsKeys
            dispatch.invokeSuspend(Unit)
        }
        // Only p0 is used; the default RequestBuilder is carried over from this instance.
        4 -> {
            val dispatch = FlutterSuspendDispatch(this.second as RequestBuilder, p2 as Continuation<Any?>?, 4)
            dispatch.first = p0 as RequestData
            dispatch.invokeSuspend(Unit)
        }
        5 -> {
            val dispatch = FlutterSuspendDispatch(3, 5, p2 as Continuation<Any?>?)
            dispatch.first = p0 as FlowSource
            dispatch.second = p1 as FlowTarget
            dispatch.invokeSuspend(Unit)
        }
        // As in case 1, p0 is ignored and only the Throwable in p1 is kept.
        6 -> {
            val dispatch = FlutterSuspendDispatch(this.second as CameraPresence, p2 as Continuation<Any?>?, 6)
            dispatch.first = p1 as Throwable
            dispatch.invokeSuspend(Unit)
        }
        else -> {
            // Any caseIndex other than 0 to 6 lands here, and the copy is built with index 7.
            val dispatch = FlutterSuspendDispatch(3, 7, p2 as Continuation<Any?>?)
            dispatch.first = p0 as String
            dispatch.second = p1 as KeyHolder<*>
            dispatch.invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? = when (caseIndex) {
        0 -> {
            val requestContext = this.first as RequestContext
            val jobContext = this.second as JobContext
            KotlinHelpers.throwOnFailure(result)
            Pair(requestContext, jobContext)
        }
        // Logs the throwable with the message-list error text, then sets the view model's state to
        // MessageListState.ERROR.
        1 -> {
            KotlinHelpers.throwOnFailure(result)
            UALog.e(
                this.first as Throwable,
                MessageListEventType.errorMessage
            )
            (this.second as MessageListViewModel).d1.updateState(null, MessageListState.ERROR)
            Unit
        }
        2 -> {
            KotlinHelpers.throwOnFailure(result)
            Pair(this.first as String, this.second as UUID)
        }
        3 -> {
            KotlinHelpers.throwOnFailure(result)
            val migrationSource = this.first as PrefsSource
            val targetPrefs = this.second as PrefsKeys
            // Names of keys the target already holds; source entries with these names are left
            // out, so existing target values win.
            val targetKeys = targetPrefs.asMap().keys
            val targetNames = ArrayList<String>(kotlin.collections.C_2.r(targetKeys, 10))
            for (key in targetKeys) { targetNames.add(key.name) }
            val all = migrationSource.sharedPreferences.all
            val selected = LinkedHashMap<Any?, Any?>()
            for (entry in all.entries) {
                val key = entry.key
                val sourceKeys = migrationSource.keys
                // A null key list on the source migrates every stored entry; otherwise only the
                // listed keys are taken.
                if (if (sourceKeys != null) sourceKeys.contains(key) else true) { selected.put(entry.key, entry.value) }
            }
            val copied = LinkedHashMap<Any?, Any?>(kotlin.collections.T_2.b(selected.size))
            for (entry in selected.entries) {
                val key = entry.key
                val obj = entry.value
                // Set values are rebuilt with toSet, so the migrated value is a separate set from
                // the one returned by all.
                val value = if (obj is Set<*>) obj.toSet() else obj
                copied.put(key, value)
            }
            val migrated = LinkedHashMap<Any?, Any?>()
            for (entry in copied.entries) { if (!targetNames.contains(entry.key as String)) { migrated.put(entry.key, entry.value) } }
            // Starts from the target's current entries. For example, source {a=1, b=true} with no
            // key list and a target already holding a leaves only b, which is stored under a
            // Boolean key.
            val builder = PrefsBuilder(kotlin.collections.U_2.p(targetPrefs.asMap()), false)
            for (entry in migrated.entries) {
                val key = entry.key as String
                val obj = entry.value
                // Each value type gets a key of the matching type; null values and any type not
                // listed here are skipped without error.
                when (obj) {
                    null -> {}
                    is Boolean -> {
                        builder.set(ListUtil.booleanKey(key), obj)
                        continue
                    }
                    is Float -> {
                        builder.set(PrefsKey<Float>(key), obj)
                        continue
                    }
                    is Int -> {
                        builder.set(PrefsKey<Int>(key), obj)
                        continue
                    }
                    is Long -> {
                        builder.set(ListUtil.longKey(key), obj)
                        continue
                    }
                    is String -> {
                        builder.set(ListUtil.stringKey(key), obj)
                        continue
                    }
                    is Set<*> -> {
                        // The elements are not checked, so a migrated set must hold only strings.
                        builder.set(ListUtil.stringSetKey(key), obj as Set<String>)
                    }
                }
            }
            // The first builder is passed false and this final one true; the result is built from
            // the copied map rather than from builder itself.
            PrefsBuilder(kotlin.collections.U_2.p(builder.asMap()), true)
        }
        4 -> {
            // Applies the configured default request onto the outgoing request.
            KotlinHelpers.throwOnFailure(result)
            val requestData = this.first as RequestData
            // Captured before any change, so the final trace message can show the URL as it was.
            val originalUrl = (requestData.subject as RequestHolder).url.toString()
            val defaultBuilder = RequestBuilderImpl()
            val defaultRequest = this.second as RequestBuilder
            val request = requestData.subject as RequestHolder
            val requestHeaders = request.headers
            val headers = defaultBuilder.headers
            // The request's own headers are copied into the default builder and snapshotted in
            // originalHeaders before the default block runs, so the block's header changes can be
            // compared against the originals.
            ThemeUtil.appendAll(headers, requestHeaders)
            val originalHeaders = headers.build()
            defaultRequest.block.invoke(defaultBuilder)
            // For each header the request originally had: if the default block removed it, the
            // request values are restored. If the block changed it, the request values come first
            // and the block's values not already present are appended. Cookie is the exception and
            // keeps whatever the block left. Example: request Accept=[json], block leaves
            // Accept=[xml], result Accept=[json, xml]. Headers the block added under new names are
            // kept as they are.
            for (e in originalHeaders.entries()) {
                val key = e.key
                val requestValues = e.value
                val currentValues = headers.getAll(key)
                if (currentValues == null) {
                    headers.appendAll(key, requestValues)
                } else if (currentValues != requestValues) {
                    if (key == "Cookie") {
                        continue
                    }
                    headers.remove(key)
                    headers.appendAll(key, requestValues)
                    val merged = headers.values.get(key)
                    var present: Set<Any?>? = if (merged == null) null else merged.toSet()
                    if (present == null) {
                        present = kotlin.collections.M_2.p
                    }
                    val missing = ArrayList<Any?>()
                    for (value in currentValues) {
                        if (!present.contains(value)) { missing.add(value) }
                    }
                    headers.appendAll(key, missing)
                }
            }
            val defaultUrl = defaultBuilder.url.build()
            val defaultProtocol = defaultUrl.protocol
            val url = request.url
            // The default URL supplies the protocol only when the request has none.
            if (url.protocol == null) { url.protocol = defaultProtocol }
            // Only a request without a host is rebuilt on top of the default URL; a request with a
            // host keeps its URL, apart from the protocol filled in above.
            if (url.host.length <= 0) {
                val builder = UrlBuilder()
                builder.protocol = defaultProtocol
                builder.setHost(defaultUrl.host)
                val specifiedPort = defaultUrl.specifiedPort
                // A specified port of 0 counts as no port, so the default protocol's port is used
                // instead.
                val port: Int? = if (specifiedPort != 0) specifiedPort else null
                builder.setPort(port ?: defaultUrl.defaultProtocol.defaultPort)
                ListUtil.setEncodedPath(builder, defaultUrl.encodedPath.getValue() as String)
                builder.user = defaultUrl.encodedUser.getValue() as String
                builder.password = defaultUrl.encodedPassword.getValue() as String
                val defaultQuery = HeaderValue(1)
                defaultQuery.appendAllValues(ParseUtils.parseQuery(defaultUrl.encodedQuery.getValue() as String))
                builder.parameters = defaultQuery
                builder.encodedParameters = RequestOptions(defaultQuery)
                builder.fragment = defaultUrl.encodedFragment.getValue() as String
                builder.trailingQuery = defaultUrl.trailingQuery
                // Request parts then override the defaults: the protocol always, and the port when
                // it is nonzero.
                builder.protocol = url.protocol
                val requestPort = url.port
                if (requestPort != 0) { builder.setPort(requestPort) }
                var segments = builder.pathSegments
                val requestSegments = url.pathSegments
                // When both paths have segments and the request's first segment is non-empty, the
                // default's last segment is replaced by the request's segments, so default [a, b]
                // with request [c] gives [a, c]. A request path that starts with an empty segment,
                // or an empty default path, leaves the request segments alone. The capacity
                // matches that combined count.
                if (requestSegments.isNotEmpty()) { segments = if (segments.isNotEmpty() && requestSegments.first().length != 0) {
                    val joined = ListBuilder(
                        segments.size + requestSegments.size - 1
                    )
                    val length = segments.size - 1
                    for (index in 0 until length) { joined.add(segments[index]) }
                    joined.addAll(requestSegments)
                    kotlin.collections.A_2.a(joined)
                } else { requestSegments }
                }
                builder.setPathSegments(segments)
                // A non-empty request fragment replaces the default one.
                if (url.fragment.length > 0) { builder.fragment = url.fragment }
                // Default parameters are saved, the request's parameters take their place, and
                // then each default name the request lacks is added back, so a request value
                // replaces every default value of the same name.
                val defaultParameters = HeaderValue(1)
                ThemeUtil.appendAll(defaultParameters, builder.parameters)
                val parameters = url.parameters
                builder.parameters = parameters
                builder.encodedParameters = RequestOptions(parameters)
                for (e in defaultParameters.entries()) {
                    val name = e.key
                    val values = e.value
                    if (!builder.parameters.contains(name)) { builder.parameters.appendAll(name, values) }
                }
                UrlUtil.takeFrom(url, builder)
            }
            val defaultAttributes = defaultBuilder.attributes
            // Default attributes only fill keys the request lacks; existing request attributes are
            // never overwritten.
            for (attributeKey in defaultAttributes.asMap().keys.toList()) {
                if (!request.attributes.contains(attributeKey)) {
                    request.attributes.put(attributeKey, defaultAttributes.get(attributeKey))
                }
            }
            // Headers are replaced wholesale with the merged set from headers.
            request.headers.clear()
            request.headers.appendAllValues(headers.build())
            RequestLogging.logger.trace(
                com.soldebex.pdftronflutter.helpers.a_2.k(
                    "Applied DefaultRequest to ",
                    originalUrl,
                    ". New url: "
                ).append(
                    request.url
                ).toString()
            )
            Unit
        }
        5 -> {
            // Pairs the source with the target's current value rather than with the target itself.
            KotlinHelpers.throwOnFailure(result)
            FlowPair(this.first as FlowSource, (this.second as FlowTarget).value)
        }
        6 -> {
            KotlinHelpers.throwOnFailure(result)
            val error = this.first as Throwable
            Log.e("PipePresenceSrc", "Error in camera ID flow collection.", error)
            val presence = this.second as CameraPresence
            // Errors are forwarded only while the monitoring flag is set; otherwise they get a
            // debug line and are dropped, though the error log above is written in both cases.
            if (presence.monitoring.get()) {
                presence.notifyError(null, error)
            } else {
                KotlinHelpers.boxInt(Log.d("PipePresenceSrc", "Ignoring error because monitoring is stopped."))
            }
            Unit
        }
        else -> {
            KotlinHelpers.throwOnFailure(result)
            Pair(this.first as String, this.second as KeyHolder<*>)
        }
    }

    /**
     * Used by the cases that take both values from invoke; every call passes an arity of 3.
     */
    constructor(arity: Int, index: Int, completion: Continuation<Any?>?) : super(arity, completion) { caseIndex = index }
    /**
     * Used by cases 1, 4 and 6: the captured object goes into second and the arity is always 3.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, index: Int) : super(3, completion) { caseIndex = index; this.second = second }
}
