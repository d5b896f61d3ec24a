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
    var first: Any? = null
    /**
     * Selects which lambda body invoke and invokeSuspend run; it is fixed at construction and
     * never changes.
     */
    val caseIndex: Int
    var second: Any? = null

    /**
     * Each case builds a fresh instance with the same caseIndex, stores the arguments in first and
     * second, then runs it at once, so this receiver is only a template. Cases 1, 4 and 6 carry
     * over second from this template and keep only one argument.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            val dispatch = FlutterSuspendDispatch(3, 0, p2 as Continuation<Any?>?)
            dispatch.first = p0 as RequestContext
            dispatch.second = p1 as JobContext
            dispatch.invokeSuspend(Unit)
        }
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
        6 -> {
            val dispatch = FlutterSuspendDispatch(this.second as CameraPresence, p2 as Continuation<Any?>?, 6)
            dispatch.first = p1 as Throwable
            dispatch.invokeSuspend(Unit)
        }
        else -> {
            val dispatch = FlutterSuspendDispatch(3, 7, p2 as Continuation<Any?>?)
            dispatch.first = p0 as String
            dispatch.second = p1 as KeyHolder<*>
            dispatch.invokeSuspend(Unit)
        }
    }

    /**
     * No case here suspends, so each body runs straight through and returns its value directly.
     */
    override fun invokeSuspend(result: Any?): Any? = when (caseIndex) {
        0 -> {
            val requestContext = this.first as RequestContext
            val jobContext = this.second as JobContext
            KotlinHelpers.throwOnFailure(result)
            Pair(requestContext, jobContext)
        }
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
            val e = this.first as PrefsSource
            val g = this.second as PrefsKeys
            // Keys already present in the target PrefsKeys are gathered by name so that existing
            // values are not overwritten below.
            val iterable = g.asMap().keys
            val list = ArrayList<String>(kotlin.collections.C_2.r(iterable, 10))
            for (key in iterable) { list.add(key.name) }
            val all = e.sharedPreferences.all
            val map = LinkedHashMap<Any?, Any?>()
            for (entry in all.entries) {
                val key = entry.key
                val b = e.keys
                // When the source has no key filter (keys is null), every stored preference is
                // taken.
                if (if (b != null) b.contains(key) else true) { map.put(entry.key, entry.value) }
            }
            val map1 = LinkedHashMap<Any?, Any?>(kotlin.collections.T_2.b(map.size))
            for (entry in map.entries) {
                val key = entry.key
                val obj = entry.value
                // Set values are copied into a new collection so the builder never holds the set
                // returned by SharedPreferences.
                val value2 = if (obj is Set<*>) obj.toSet() else obj
                map1.put(key, value2)
            }
            val map2 = LinkedHashMap<Any?, Any?>()
            // Only entries whose names are absent from the target are kept, so existing target
            // values win over migrated ones.
            for (entry in map1.entries) { if (!list.contains(entry.key as String)) { map2.put(entry.key, entry.value) } }
            val b = PrefsBuilder(kotlin.collections.U_2.p(g.asMap()), false)
            for (entry in map2.entries) {
                val key = entry.key as String
                val obj = entry.value
                // Null values and types not listed here are skipped and never written to the
                // builder.
                when (obj) {
                    null -> {}
                    is Boolean -> {
                        b.set(ListUtil.booleanKey(key), obj)
                        continue
                    }
                    is Float -> {
                        b.set(PrefsKey<Float>(key), obj)
                        continue
                    }
                    is Int -> {
                        b.set(PrefsKey<Int>(key), obj)
                        continue
                    }
                    is Long -> {
                        b.set(ListUtil.longKey(key), obj)
                        continue
                    }
                    is String -> {
                        b.set(ListUtil.stringKey(key), obj)
                        continue
                    }
                    is Set<*> -> {
                        // This cast assumes any Set read from SharedPreferences holds only
                        // strings, since that is the only set type the platform stores.
                        b.set(ListUtil.stringSetKey(key), obj as Set<String>)
                    }
                }
            }
            // The first builder is passed false and this final one true; the result is built from
            // the copied map rather than from b itself.
            PrefsBuilder(kotlin.collections.U_2.p(b.asMap()), true)
        }
        4 -> {
            // Applies the configured default request onto the outgoing request.
            KotlinHelpers.throwOnFailure(result)
            val f = this.first as RequestData
            val s = (f.subject as RequestHolder).url.toString()
            val f1 = RequestBuilderImpl()
            val g = this.second as RequestBuilder
            val p2 = f.subject as RequestHolder
            val c2 = p2.headers
            val a1 = f1.headers
            // The request's own headers are copied into the default builder and snapshotted in p3
            // before the default block runs, so the block's header changes can be compared against
            // the originals.
            ThemeUtil.appendAll(a1, c2)
            val p3 = a1.build()
            g.block.invoke(f1)
            for (e in p3.entries()) {
                val key = e.key
                val list = e.value
                val iterable = a1.getAll(key)
                // A header that the default block removed is restored from the request's values.
                if (iterable == null) {
                    a1.appendAll(key, list)
                } else if (iterable != list) {
                    // Cookie headers that differ keep the value set by the default block and are
                    // not merged.
                    if (key == "Cookie") {
                        continue
                    }
                    // For other differing headers the request's values come first, then any
                    // default values not already present are appended, with no duplicates.
                    a1.remove(key)
                    a1.appendAll(key, list)
                    val obj = a1.values.get(key)
                    var set: Set<Any?>? = if (obj == null) null else obj.toSet()
                    if (set == null) {
                        set = kotlin.collections.M_2.p
                    }
                    val list2 = ArrayList<Any?>()
                    for (str in iterable) {
                        if (!set.contains(str)) { list2.add(str) }
                    }
                    a1.appendAll(key, list2)
                }
            }
            val g2 = f1.url.build()
            val d = g2.protocol
            val a2 = p2.url
            // A request with no protocol takes the default URL's protocol.
            if (a2.protocol == null) { a2.protocol = d }
            // The default URL is merged in only when the request has no host. A request with its
            // own host keeps its URL apart from the protocol.
            if (a2.host.length <= 0) {
                val b = UrlBuilder()
                b.protocol = d
                b.setHost(g2.host)
                val i = g2.specifiedPort
                // A specified port of 0 means none, so the protocol's default port is used
                // instead.
                val valueOf2: Int? = if (i != 0) i else null
                b.setPort(valueOf2 ?: g2.defaultProtocol.defaultPort)
                ListUtil.setEncodedPath(b, g2.encodedPath.getValue() as String)
                b.user = g2.encodedUser.getValue() as String
                b.password = g2.encodedPassword.getValue() as String
                val z = HeaderValue(1)
                z.appendAllValues(ParseUtils.parseQuery(g2.encodedQuery.getValue() as String))
                b.parameters = z
                b.encodedParameters = RequestOptions(z)
                b.fragment = g2.encodedFragment.getValue() as String
                b.trailingQuery = g2.trailingQuery
                b.protocol = a2.protocol
                val i2 = a2.port
                if (i2 != 0) { b.setPort(i2) }
                var h2 = b.pathSegments
                val h22 = a2.pathSegments
                // When the request path has segments and its first segment is not empty, the last
                // default segment is dropped and the request segments are appended. For example,
                // default [api, v1, ""] and request [users] give [api, v1, users]. Otherwise the
                // request segments replace the default ones.
                if (h22.isNotEmpty()) { h2 = if (h2.isNotEmpty() && h22.first().length != 0) {
                    val list3 = ListBuilder(
                        h2.size + h22.size - 1
                    )
                    val length = h2.size - 1
                    for (i3 in 0 until length) { list3.add(h2[i3]) }
                    list3.addAll(h22)
                    kotlin.collections.A_2.a(list3)
                } else { h22 }
                }
                b.setPathSegments(h2)
                if (a2.fragment.length > 0) { b.fragment = a2.fragment }
                // Default query parameters are saved before the request's parameters replace them.
                // After that, a default is added back only for a key the request does not set.
                val h1 = HeaderValue(1)
                ThemeUtil.appendAll(h1, b.parameters)
                val parameters = a2.parameters
                b.parameters = parameters
                b.encodedParameters = RequestOptions(parameters)
                for (e in h1.entries()) {
                    val key2 = e.key
                    val list4 = e.value
                    if (!b.parameters.contains(key2)) { b.parameters.appendAll(key2, list4) }
                }
                UrlUtil.takeFrom(a2, b)
            }
            val c1 = f1.attributes
            // Default attributes are copied onto the request only for keys it lacks, so attributes
            // set on the request win.
            for (key3 in c1.asMap().keys.toList()) {
                if (!p2.attributes.contains(key3)) {
                    p2.attributes.put(key3, c1.get(key3))
                }
            }
            // Headers are replaced wholesale with the merged set from a1.
            p2.headers.clear()
            p2.headers.appendAllValues(a1.build())
            RequestLogging.logger.trace(
                com.soldebex.pdftronflutter.helpers.a_2.k(
                    "Applied DefaultRequest to ",
                    s,
                    ". New url: "
                ).append(
                    p2.url
                ).toString()
            )
            Unit
        }
        5 -> {
            KotlinHelpers.throwOnFailure(result)
            FlowPair(this.first as FlowSource, (this.second as FlowTarget).value)
        }
        6 -> {
            KotlinHelpers.throwOnFailure(result)
            val error = this.first as Throwable
            Log.e("PipePresenceSrc", "Error in camera ID flow collection.", error)
            val presence = this.second as CameraPresence
            // Errors are reported only while monitoring is active and are logged and dropped after
            // it stops.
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

    constructor(i: Int, i2: Int, c1: Continuation<Any?>?) : super(i, c1) { caseIndex = i2 }
    constructor(obj: Any?, c1: Continuation<Any?>?, index: Int) : super(3, c1) { caseIndex = index; this.second = obj }
}
