/*
 * Wraps one target object and acts as many unrelated callbacks and builders at once; each
 * constructor sets a kind and a target, and each method casts the target to the type it needs. The
 * kind decides behaviour only in the int constructor and in build(registry); elsewhere the caller
 * must pair a method with a wrapper built for it, since a mismatched target throws
 * ClassCastException. Most members either configure a builder held in the target (URI, header map,
 * ContentInfo) or forward to it. The camera failure handler runs an ordered shutdown of a camera
 * provider across the main thread and two locks.
 */
package app.ui3

import android.content.ClipData
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Toast
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.k_2
import androidx.core.view.E0_2
import androidx.core.view.d_2
import androidx.core.view.h
import androidx.core.view.x_2
import app.adapter.TaggedAdapter
import app.camera.InitRunnable
import app.chat.messages.DispatchingCallback
import app.chat.ui4.ArticleMessageViewHolder
import app.support.DateFormatter
import app.network.adapter.HeaderMap
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.common.util.concurrent.ListenableFuture
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener
import com.zoho.salesiqembed.b_2
import app.model.AssetFetcherFactory
import app.loader.CompoundAudienceSelector
import app.loader.HandlerWrapper
import app.model.LoaderFactory
import app.model.ModelLoader as NotificationExtras
import app.model.AssetModelLoader as ResourceLoader
import app.model.LoaderRegistry as LanlaNixRegistry
import app.loader.TypeBuilder
import app.resource.RuleBuilder
import app.pex.ResponseWrapper
import app.pex.ResponseSource
import app.task.FetchTask
import app.multi.DeferredTask
import app.pex.EntryAdapter
import app.pex.ResultBundle
import app.futures.FailedFuture as ConstantFutures
import app.futures.Futures as FutureUtils
import app.futures.FutureCombiner as ListFutureState
import app.futures.FutureCallback as AsyncApply
import factory.ObjectFactory as InstanceFactory
import app.futures.ResultCallback
import app.pex.ParamNames
import app.pex.CameraRunnable
import app.pex.Request
import app.pex.Response
import app.pex.StreamSession
import app.pex.Client
import app.pex.QuirkLookup
import app.dispatch5.Runnable2
import preconditions.Preconditions as Checks
import app.pex.WrappedException
import app.pex.FocusTask
import O.E_2 as PendingSendMessage
import app.util.IntArrays
import app.pex.DefaultValueMatcher
import app.pex.ScopeArrays
import app.util.ToastHelper
import com.zoho.livechat.android.listeners.InitListener as ChatResultCallback
import app.pex.SurfaceRequestHandler
import app.pex.ContentInfoHelper
import app.pex.CameraInitState
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.collections.G_2

open class TaggedWrapper : ResponseSource, AsyncApply, k_2<Any?>, InstanceFactory,
    ResultCallback, d_2, x_2, InitListener, LoaderFactory, AssetFetcherFactory, OpenResourceListener {
    /**
     * Mutable, but only read by build(registry) and the int constructor.
     */
    var kind: Int
    var target: Any? = null

    constructor(url: String?) {
        this.kind = 2
        // A null url leaves target null, so the URI methods below do nothing and buildUri returns
        // null.
        this.target = if (url != null) Uri.parse(url).buildUpon() else null
    }

    /**
     * The Boolean only separates this signature from the others; target stays null.
     */
    constructor(kind: Int, ignoredMarker: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 27 gets a HandlerWrapper and 28 a CompoundAudienceSelector; every other kind, such
        // as 17, gets a HeaderMap, which addHeader relies on.
        when (kind) {
            27 -> {
                this.target = HandlerWrapper(7)
            }

            28 -> {
                this.target = CompoundAudienceSelector()
            }

            else -> {
                this.target = HeaderMap()
            }
        }
    }

    /**
     * Delegating to kind 17 creates the HeaderMap first; cseq 3 is stored as "3", and Session is
     * added only when given.
     */
    constructor(userAgent: String, session: String?, cseq: Int) : this(17) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cseq.toString())
        if (session != null) {
            addHeader("Session", session)
        }
    }

    constructor(quirks: QuirkLookup) {
        this.kind = 23
        this.target = quirks.get(IncorrectJpegMetadataQuirk::class.java)
    }

    constructor(data: ClipData, flags: Int) {
        this.kind = 19
        this.target = ContentInfoHelper.newBuilder(data, flags)
    }

    /**
     * Held weakly, so this wrapper does not keep the WebView reachable.
     */
    constructor(view: WebView) {
        this.kind = 15
        this.target = WeakReference(view)
    }

    /**
     * Safe call makes this a no-op when the wrapper was built from a null url.
     */
    fun appendEncodedPath(segment: String) {
        (target as Uri.Builder?)?.appendEncodedPath(segment)
    }

    /**
     * This and the other ContentInfo setters need a wrapper built from ClipData (kind 19).
     */
    override fun setExtras(extras: Bundle) {
        ContentInfoHelper.setExtras(target as ContentInfo.Builder, extras)
    }

    /**
     * Hands the stream over once: target is cleared, so a second call returns null and the caller
     * is left to close it.
     */
    fun takeStream(): InputStream? {
        val stream = target as InputStream?
        target = null // Release ownership
        return stream
    }

    override fun b(uri: Uri) {
        ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * Forwards the request to the wrapped client and wraps its response.
     */
    override fun fetch(request: Request): Response {
        return ResponseWrapper((target as Client).fetch(request))
    }

    fun appendQueryParameter(key: String, value: String) {
        (target as Uri.Builder?)?.appendQueryParameter(key, value)
    }

    /**
     * Builds the ContentInfo from the configured builder; later setter calls act on the same
     * builder.
     */
    override fun build(): h {
        return h(TaggedAdapter((target as ContentInfo.Builder).build()))
    }

    /**
     * Picks a view to focus: the view itself if in edit mode or a text editor, else the current
     * focus in its root, else the root content view.
     */
    fun requestFocusSafely() {
        (target as View?)?.let { view ->
            val targetFocus = if (view.isInEditMode || view.onCheckIsTextEditor()) {
                view.apply { requestFocus() }
            } else view.rootView.findFocus()

            val finalTarget = targetFocus ?: view.rootView.findViewById<View>(android.R.id.content)

            // Posts only when the chosen view has window focus, so the focus task runs on a later
            // message-queue pass.
            finalTarget?.takeIf { it.hasWindowFocus() }?.let { it.post(FocusTask(it, 3)) }
        }
    }

    override fun buildAssetFetcher(assets: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(assets, path, 0)
    }

    override fun d(scheme: Int) {
        ContentInfoHelper.setFlags(target as ContentInfo.Builder, scheme)
    }

    /**
     * Both parts are trimmed and the key normalized, so " cseq " and "cseq" are stored under the
     * same name.
     */
    fun addHeader(key: String, value: String) {
        (target as HeaderMap).add(ParamNames.normalize(key.trim()), value.trim())
    }

    /**
     * Splits at the first colon with limit 2, so "Range: npt=0:10" gives key "Range" and value
     * "npt=0:10"; entries without a colon are skipped.
     */
    fun addHeaders(headers: List<String>) {
        headers.forEach { header ->
            val parts = header.split(Regex(":\\s?"), 2)
            if (parts.size == 2) addHeader(parts[0], parts[1])
        }
    }

    /**
     * Runs the handler synchronously and returns an already completed future holding its result.
     */
    override fun apply(successful: Any?): ListenableFuture<*> {
        return FutureUtils.immediateFuture((target as SurfaceRequestHandler).applyRequest(successful))
    }

    fun buildUri(): Uri? {
        return (target as Uri.Builder?)?.build()
    }

    /**
     * The completer can be attached once; a second call fails the state check.
     */
    override fun attachCompleter(result: j_2<Any?>): Any {
        val future = target as ListFutureState
        Checks.checkState(
            future.completer == null,
            "The result can only set once!"
        )
        future.completer = result
        return "ListFuture[$this]"
    }

    override fun onSuccess(result: Any?) {

    }

    /**
     * Assembles a ResultBundle from the deferred task's adapter and fetch task, casting both.
     */
    override fun create(): Any {
        val task = target as DeferredTask
        return ResultBundle(task.entryAdapter as EntryAdapter, task.fetchTask as FetchTask)
    }

    /**
     * Kind 26 expects an AssetManager target and passes this wrapper as its fetcher factory; any
     * kind other than 26 or 27 expects a CompoundAudienceSelector.
     */
    override fun build(registry: LanlaNixRegistry?): NotificationExtras {
        return when (kind) {
            26 -> ResourceLoader(0, target as AssetManager?, this)
            27 -> TypeBuilder(target as HandlerWrapper?, 1)
            else -> RuleBuilder(target as CompoundAudienceSelector?)
        }
    }

    /**
     * Shows a short toast with a string resolved through the view holder's context; code and
     * message are not used.
     */
    override fun onFailure(code: Int, message: String?) {
        val string =
            (target as ArticleMessageViewHolder).itemView.context.getString(2131952829)
        ToastHelper.show(Toast.LENGTH_SHORT, string)
    }

    override fun onSuccess() {
    }

    /**
     * Tears down the camera provider: unbind on the main thread, shut down the CameraX instance,
     * then clear the provider's state.
     */
    override fun onFailure(error: Throwable) {
        val provider = target as CameraInitState
        val unbindTask = CameraRunnable(provider, 5)
        if (ScopeArrays.isMainThread()) {
            unbindTask.run()
        } else {
            // Off the main thread, the unbind is posted and this thread blocks until the latch is
            // released or 30000 ms pass, throwing on timeout; interruption is rethrown wrapped.
            val latch = CountDownLatch(1)
            val handler = Handler(Looper.getMainLooper())

            Checks.checkState(
                handler.post(Runnable2(11, unbindTask, latch)),
                "Unable to post to main thread"
            )
            try {
                if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                    throw IllegalStateException("Timeout to wait main thread execution")
                }
            } catch (e: InterruptedException) {
                throw WrappedException(e)
            }
        }
        val shutdownFuture: ListenableFuture<*>
        val cameraX = provider.cameraX as PendingSendMessage?
        if (cameraX != null) {
            // Removes the provider's listener from the coordinator before shutting the instance
            // down.
            G_2.B(cameraX.coordinator.listeners, DefaultValueMatcher(provider, 3))
            val current = provider.cameraX as PendingSendMessage

            shutdownFuture = synchronized(current.lock) {
                // Clears the retry callbacks posted with this token so no retry runs after
                // shutdown starts.
                current.handler.removeCallbacksAndMessages("retry_token")
                // Ordinal 0 moves straight to state 5 with a null future; 1 refuses shutdown; 2
                // and 3 cancel the pending init and start a new shutdown future; any other ordinal
                // returns the stored one.
                when (IntArrays.ordinalOf(current.state)) {
                    0 -> {
                        current.state = 5
                        ConstantFutures.NULL_FUTURE
                    }

                    1 -> {
                        throw IllegalStateException(
                            "CameraX could not be shutdown when it is initializing."
                        )
                    }

                    2, 3 -> {
                        current.state = 5
                        PendingSendMessage.cancelPending(current.pendingInit)
                        current.shutdownFuture = ScopeArrays.getFuture(DispatchingCallback(current, 19))
                        current.shutdownFuture!!
                    }

                    else -> current.shutdownFuture!!
                }
            }
        } else {
            // With no CameraX instance there is nothing to stop, so a null future stands for
            // shutdown.
            shutdownFuture = ConstantFutures.NULL_FUTURE
        }

        // Resets the provider under its own lock so other threads see the init future, shutdown
        // future and camera maps change together.
        synchronized(provider.lock) {
            provider.initializeFuture = null
            provider.shutdownFuture = shutdownFuture
            provider.cameraInfoMap.clear()
            provider.cameraSet.clear()
        }

        // Detaches the CameraX instance only after the provider state above is cleared.
        provider.updateCameraX(null, null)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: E0_2
    ): E0_2 {
        val layout = target as CollapsingToolbarLayout
        // Insets are kept only when the layout fits system windows; otherwise the stored value
        // becomes null.
        val currentWindowInsets = (if (layout.fitsSystemWindows) insets else null)
        // Requests layout only when the stored insets change, avoiding repeated layout passes for
        // equal insets.
        if (layout.h0 != currentWindowInsets) {
            layout.h0 = currentWindowInsets
            layout.requestLayout()
        }

        return insets.a.c()
    }

    override fun onInitError(
        code: Int,
        message: String?
    ) {
        // A null callback drops the error; otherwise the callback is invoked later on the main
        // thread.
        val callback = target as ChatResultCallback?
        if (callback != null) {
            Handler(Looper.getMainLooper()).post(InitRunnable(callback, code, message, 9))
        }
    }

    /**
     * Like onInitError, posts the success to the main thread only when a callback is present.
     */
    override fun onInitSuccess() {
        val callback = target as ChatResultCallback?
        if (callback != null) {
            val handler = Handler(Looper.getMainLooper())
            handler.post(b_2(callback, 1))
        }
    }

    fun setDownloadRange(start: Long, end: Long) {
        val session = target as StreamSession
        val range = session.range
        // Start must be non-negative or exactly -9223372036854775807; the end must be positive or
        // -1, and a failing check rejects the call.
        DateFormatter.checkArgument(start >= 0 || start == -9223372036854775807L)
        range.position = start
        DateFormatter.checkArgument(end > 0 || end == -1L, "Invalid file size = %s", end)
        range.length = end
        val reader = session.reader
        // The reader is prepared before message 4 is queued to its handler, so the new range is
        // set when the handler runs.
        reader.prepare()
        reader.handler.obtainMessage(4, 0, 0, null).sendToTarget()
    }

    /**
     * Hides the soft keyboard for the view's window; a null target does nothing.
     */
    fun hideKeyboard() {
        (target as View?)?.let { view ->
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
