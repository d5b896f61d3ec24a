/*
 * Routes callbacks from camera capture, caption parsing, contact and channel HTTP replies,
 * input-method content, live chat triggers and other sources to a single target object, casting
 * `target` to whatever type each interface method needs. Where several interfaces share one method
 * (parseResponse, attachCompleter, consume, invoke), `kind` selects the branch, so the kind must
 * match the target's real type or the cast throws ClassCastException. The dispatcher holds no
 * state beyond these two constructor values, and any locking is done on the target's own lock. The
 * secondary constructors only reorder arguments, or keep the media-load data with kind 0.
 */
package app.dispatch2

import acceptors.Acceptor
import android.content.ClipData
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import app.init.InitHelper
import broadcast.LocalBroadcaster
import app.ui3.TaggedWrapper
import camera.CameraRepository
import camera.ImageAvailableListener
import camera.ImageReaderProxy
import camera.TaggedRunnable
import capture.ImageCaptureError
import capture.MainExecutor
import capture.ScreenFlashListener
import captions.SeiCaptionReader
import capturerequest.CaptureFailure
import capturerequest.CaptureRequestInfo
import channels.ChannelRecord
import channels.ContactChannel
import channels.ContactUpdate
import channels.EmailChannelRecord
import channels.EmailContactData
import channels.SmsContactData
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.google.common.util.concurrent.ListenableFuture
import com.urbanairship.UALog
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.provider.MobilistenInitProvider
import consumers.ValueConsumer
import app.channels.ChannelResult
import contacts.ContactApiClient
import events.EventObserver
import factories.FutureFactory
import fetch.FetchTask
import flash.ScreenFlashWrapper
import functions.VoidFunction
import futures.AsyncTransform
import handles.RequestContext
import handles.RequestHandle
import http.ResponseParser
import httpstatus.ResponseStatus
import imagecapture.CaptureController
import inputmethod.CommitContentListener
import inputmethod.InputContentInfoHolder
import java.io.IOException
import java.util.Objects
import json.JsonException
import json.JsonValue
import livechat.OptionalSettings
import livechat.TriggerCallback
import loading.LoadEventInfo
import media.ListenerEvent
import media.ParsableByteArray
import media.SeiConsumer
import mediadata.MediaLoadData
import okhttp3.EventListener
import owners.EventOwner
import parsing.JsonFields
import payloads.ContentPayload
import providers.HandleProvider
import sei.CcDataReader
import shape.CornerSize
import shape.CornerSizeOperator
import shape.RelativeCornerSize
import subtitles.CaptionUtil
import subtitles.TrackOutput
import app.timing.TimestampParser
import transforms.SyncTransform
import views.ViewMatcher

// One callback object for many interfaces; `kind` picks the behaviour where a method is shared.
class TaggedDispatcher(val target: Any?, val kind: Int) :
    SeiConsumer,
    EventListener.Factory,
    ImageAvailableListener,
    ValueConsumer,
    CallbackToFutureAdapter.Resolver<Any?>,
    CommitContentListener,
    ViewMatcher,
    ResponseParser,
    TriggerCallback,
    HandleProvider,
    ListenerEvent,
    ScreenFlashListener,
    AsyncTransform,
    SyncTransform,
    CornerSizeOperator,
    DaemonRequest.Callback {

    /**
     * Passes the input to the target FutureFactory and returns its result as a future, so the
     * target must be a FutureFactory or the cast throws.
     */
    override fun apply(
        o1: Any?
    ): ListenableFuture<*>? {
        return (target as FutureFactory).invoke(o1) as ListenableFuture<*>?
    }

    /**
     * Sends the Graph response, together with the target dialog, to ContextChooseDialog's static
     * handler, so the target must be a ContextChooseDialog or null.
     */
    override fun onCompleted(
        response: GraphResponse?
    ) {
        ContextChooseDialog.a(target as ContextChooseDialog?, response)
    }

    override fun applyFunction(
        o1: Any?
    ): Void? {
        return (target as VoidFunction).invoke(o1) as Void?
    }

    override fun onCompleted() {
        val wrapper = target as ScreenFlashWrapper
        // The check and complete() both run under the wrapper's lock, so another thread using that
        // lock cannot change pendingListener between the warning and the completion.
        synchronized(wrapper.lock) {
            if (wrapper.pendingListener == null) {
                // A missing listener is only logged, and complete() still runs afterwards.
                com.bumptech.glide.d_2.v0("ScreenFlashWrapper", "apply: pendingListener is null!")
            }
            wrapper.complete()
        }
    }

    /**
     * Used by parseResponse for kind 20. It returns null for any non-success status; otherwise
     * each required field missing from the body raises JsonException, so a partial response never
     * produces a ContactUpdate.
     */
    private fun parseContactIdentity(
        status: Int,
        headers: LinkedHashMap<*, *>,
        responseBody: String?
    ): Any? {
        val client = target as ContactApiClient
        if (!ResponseStatus.isSuccessful(status)) {
            return null
        }
        val json = JsonValue.parseString(responseBody).requireMap()
        val clock = client.clock
        val g = json.get("contact") ?: throw JsonException("Missing required field: 'contact'", 0)
        // The contact value must be a JSON object; anything else ends in NullPointerException
        // instead of JsonException.
        val B = g.optMap() ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
        val g2 = B.get("contact_id") ?: throw JsonException("Missing required field: 'contact_id'", 0)
        val contactId = g2.getString()
        val g3 = json.get("contact") ?: throw JsonException("Missing required field: 'contact'", 0)
        val B2 = g3.optMap() ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
        val g4 = B2.get("is_anonymous") ?: throw JsonException("Missing required field: 'is_anonymous'", 0)
        val isAnonymous = g4.getBoolean(false)
        val g5 = json.get("contact") ?: throw JsonException("Missing required field: 'contact'", 0)
        val B3 = g5.optMap() ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
        val g6 = B3.get("channel_association_timestamp") ?: throw JsonException("Missing required field: 'channel_association_timestamp'", 0)
        val associationTimestamp = TimestampParser.parse(g6.getString())
        val g7 = json.get("token") ?: throw JsonException("Missing required field: 'token'", 0)
        val token = g7.getString()
        Objects.requireNonNull(clock)
        // The expiry is the current wall-clock time plus token_expires_in. For example, a time of
        // 1,000,000 ms with token_expires_in of 3,600,000 gives 4,600,000.
        return ContactUpdate(
            associationTimestamp,
            contactId,
            token,
            isAnonymous,
            System.currentTimeMillis() + (json.get("token_expires_in")
                ?: throw JsonException("Missing required field: 'token_expires_in'", 0)).getLong(0L)
        )
    }

    /**
     * The request context is not read; every call returns the same target handle.
     */
    override fun provide(a1: RequestContext?): Any? {
        return target as RequestHandle?
    }

    /**
     * The value is cast to ContentPayload before it is forwarded, so any other non-null type
     * throws ClassCastException.
     */
    override fun accept(
        o1: Any?
    ) {
        (target as Acceptor).accept(o1 as ContentPayload?)
    }

    /**
     * Returns the tag string CallbackToFutureAdapter uses to describe the future. Kind 8 handles
     * camera deinit, and every other kind handles a fetch task.
     */
    override fun attachCompleter(
        completer: CallbackToFutureAdapter.Completer<Any?>
    ): Any? {
        when (kind) {
            8 -> {
                val repository = target as CameraRepository
                val lock = repository.lock
                // The completer is stored under the repository lock, so code that reads it under
                // the same lock sees the assignment.
                synchronized(lock) {
                    repository.deinitCompleter = completer
                    return "CameraRepository-deinit"
                }
            }
            else -> {
                val task = target as FetchTask?
                MainExecutor.executor().execute(TaggedRunnable(3, task, completer))
                // Tag example: a task whose toString is "t", posted at uptime 5000 ms, gives "t
                // [fetch@5000]".
                return "${task} [fetch@${SystemClock.uptimeMillis()}]"
            }
        }
    }

    /**
     * Turns any corner size into one relative to the shorter side of the target rectangle.
     */
    override fun transform(
        t: CornerSize?
    ): CornerSize? {
        val f = target as RectF
        // Sizes that are already relative pass through unchanged, so applying the transform twice
        // gives the same result.
        if (t is RelativeCornerSize) {
            return t
        }
        // Example: an absolute corner of 8 on a 100 by 40 rectangle becomes 8 / 40 = 0.2. A null
        // input throws NullPointerException at the !! here.
        return RelativeCornerSize(
            t!!.getCornerSize(f) / Math.min(
                f.width(),
                f.height()
            )
        )
    }

    override fun parseResponse(
        status: Int,
        headers: LinkedHashMap<*, *>,
        responseBody: String?
    ): Any? {
        // Kind 12 parses a channel-creation reply, kind 20 a contact identity, and any other kind
        // a list of contact channels. Each branch returns null for a non-success status.
        when (kind) {
            12 -> {
                val wrapper = target as TaggedWrapper
                if (!ResponseStatus.isSuccessful(status)) {
                    return null
                }
                val json = JsonValue.parseString(responseBody).requireMap()
                val g = json.get("channel_id") ?: throw JsonException("Missing required field: 'channel_id'", 0)
                val channelId = g.getString()
                // The id is appended before buildUrl is called. With a null builder the append is
                // skipped and the URL is still built.
                val builder = wrapper.value as Uri.Builder?
                builder?.appendPath(channelId)
                return ChannelResult(
                    channelId,
                    wrapper.buildUrl().toString()
                )
            }
            20 -> return parseContactIdentity(status, headers, responseBody)
            else -> {
                if (!ResponseStatus.isSuccessful(status)) {
                    return null
                }
                // The body must be an object holding a channels list. An empty list gives an empty
                // result, which differs from the null returned for a failed status.
                val channels = JsonValue.parseString(responseBody).requireMap().opt("channels").requireList()
                val values = channels.map { it.requireMap() }
                val list = ArrayList<ContactChannel>()
                for (channel in values) {
                    val contactChannel: ContactChannel?
                    val g2 = channel.get("type") ?: throw JsonException("Missing required field: 'type'", 0)
                    val type = g2.getString()
                    if (type == "email") {
                        val g3 = channel.get("channel_id") ?: throw JsonException("Missing required field: 'channel_id'", 0)
                        val channelId = g3.getString()
                        val address = (channel.get("email_address")
                            ?: throw JsonException("Missing required field: 'email_address'", 0)).getString()
                        // The four opt-in and opt-out values are optional and read through
                        // JsonFields, unlike the required id and address. They are passed
                        // transactional first and commercial second, the reverse of the order they
                        // are read in.
                        val commercialOptedIn = JsonFields.optLong("commercial_opted_in", channel)
                        val commercialOptedOut = JsonFields.optLong("commercial_opted_out", channel)
                        val transactionalOptedIn = JsonFields.optLong("transactional_opted_in", channel)
                        val transactionalOptedOut = JsonFields.optLong("transactional_opted_out", channel)
                        contactChannel = EmailChannelRecord(
                            EmailContactData(
                                channelId,
                                address,
                                transactionalOptedIn,
                                transactionalOptedOut,
                                commercialOptedIn,
                                commercialOptedOut
                            )
                        )
                    } else if (type == "sms") {
                        contactChannel = ChannelRecord(
                            SmsContactData(
                                (channel.get("channel_id") ?: throw JsonException("Missing required field: 'channel_id'", 0)).getString(),
                                (channel.get("msisdn") ?: throw JsonException("Missing required field: 'msisdn'", 0)).getString(),
                                (channel.get("opt_in") ?: throw JsonException("Missing required field: 'opt_in'", 0)).getBoolean(false),
                                (channel.get("sender") ?: throw JsonException("Missing required field: 'sender'", 0)).getString()
                            )
                        )
                    } else {
                        // Unknown types are logged and dropped, so the result can hold fewer
                        // entries than the input array.
                        UALog.w("Unrecognized contact channel type " + type)
                        contactChannel = null
                    }
                    if (contactChannel != null) {
                        list.add(contactChannel)
                    }
                }
                return list
            }
        }
    }

    /**
     * Delivers either the acquired image or a failure for the controller's current request.
     * Nothing is delivered when the image is null and there is no current request.
     */
    override fun onImageAvailable(reader: ImageReaderProxy?) {
        val controller = target as CaptureController
        try {
            val image = reader!!.acquireLatestImage()
            // The request read here serves only the log line; the null-image path reads it again.
            val request = controller.currentRequest as CaptureRequestInfo?
            com.bumptech.glide.d_2.H(
                "CaptureNode",
                "OnImageAvailableListener: mCurrentRequest ID = " + (request?.requestId?.toString()
                    ?: "null") + ", image.isNull = " + (image == null)
            )
            if (image != null) {
                controller.handleImage(image)
                return
            }
            val currentRequest = controller.currentRequest as CaptureRequestInfo?
            if (currentRequest != null) {
                val requestId = currentRequest.requestId
                // Uses the same error code and message as the exception path below, but with no
                // cause attached.
                val error = ImageCaptureError(2, "Failed to acquire latest image", null)
                controller.handleError(CaptureFailure(requestId, error))
                return
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from acquireLatestImage becomes a capture failure that
            // carries the exception as its cause. It is ignored if no request is active.
            val request = controller.currentRequest as CaptureRequestInfo?
            if (request != null) {
                val requestId = request.requestId
                val error = ImageCaptureError(2, "Failed to acquire latest image", e)
                controller.handleError(CaptureFailure(requestId, error))
            }
        }
    }

    override fun onTrigger() {
        val msgDetails = target as WaitingChatDetails
        // Broadcasts a triggered-chat intent locally. The bot id and name extras are added only
        // when present, so receivers must handle their absence.
        val intent = Intent("receivelivechat")
        intent.putExtra("message", "triggered_chat")
        intent.putExtra("has_to_wait", true)
        if (msgDetails.attenderId != null) {
            intent.putExtra("bot_id", msgDetails.attenderId)
        }
        if (msgDetails.attenderName != null) {
            intent.putExtra("bot_name", msgDetails.attenderName)
        }
        intent.putExtra("is_intelligent_trigger", msgDetails.isIntelligentTrigger)
        MobilistenInitProvider.p
        // The application from InitHelper must be non-null, or !! throws before the broadcast is
        // sent.
        LocalBroadcaster.getInstance(InitHelper.application()!!).sendBroadcast(intent)
        // The settings are updated with null only after the broadcast has been sent.
        OptionalSettings.update(null)
    }

    override fun matches(
        v: View?
    ): Boolean {
        // Returns true as soon as the view is an instance of any listed class. An empty array or a
        // null view gives false.
        for (cls in target as Array<Class<*>>) {
            if (cls.isInstance(v)) {
                return true
            }
        }
        return false
    }

    override fun consume(
        l: Long,
        m: ParsableByteArray?
    ) {
        // Kind 5 takes its outputs from a SeiCaptionReader and calls CaptionUtil.consume. Every
        // other kind expects a CcDataReader and calls consumeCcData.
        when (kind) {
            5 -> CaptionUtil.consume(l, m, (target as SeiCaptionReader).outputs as Array<TrackOutput>)
            else -> CaptionUtil.consumeCcData(l, m, (target as CcDataReader).outputs as Array<TrackOutput>)
        }
    }

    override fun invoke(
        o1: Any?
    ) {
        // Kind 0 is the kind the LoadEventDispatcher constructor sets, pairing its MediaLoadData
        // target with the listener passed as o1.
        when (kind) {
            0 -> {
                val g = target as MediaLoadData
                (o1 as MediaEventListener).onMediaLoadData(g)
            }
            else -> {
                // Both values are only type-checked here.
                target as EventOwner
                o1 as EventObserver
            }
        }
    }

    override fun onCommitContent(
        d: InputContentInfoHolder?,
        i: Int,
        bundle: Bundle?
    ): Boolean {
        val text = (target as AppCompatEditText?)
        var b = bundle
        // When bit 0 of the flags is set, read permission is requested first. If that request
        // throws, the content is refused and false is returned.
        if ((i and 1) != 0) {
            try {
                (d!!.impl.value as InputContentInfo).requestPermission()
            } catch (e1: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e1
                )
                return false
            }
            val info = d!!.impl.value as InputContentInfo
            if (b == null) {
                b = Bundle()
            } else {
                // The caller's bundle is copied, not changed, before the content info is added to
                // it.
                b = Bundle(b)
            }
            b.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val a = d!!.impl
        val a1 = d.impl
        val description = (a.value as InputContentInfo).getDescription()
        val contentUri = (a1.value as InputContentInfo).getContentUri()
        val item = ClipData.Item(contentUri)
        val data = ClipData(description, item)
        val d1: androidx.core.view.d_2
        // From Android S the TaggedWrapper builder is used. Older versions fill the fields of the
        // compat builder directly. Both paths use the same clip and the value 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            d1 = TaggedWrapper(data, 2)
        } else {
            val e = androidx.core.view.e_2()
            d1 = e
            e.B = data
            e.G = 2
        }
        d1.b((a1.value as InputContentInfo).getLinkUri())
        d1.setExtras(b)
        // Returns true only when performReceiveContent returns null, meaning no part of the
        // content was left unconsumed.
        return ViewCompat.performReceiveContent(text!!, d1.build()) == null
    }

    /**
     * Reorders the arguments for the primary constructor; extra is not kept.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    /**
     * Keeps only mediaLoadData, with kind 0, the branch invoke uses to report that data to a
     * listener.
     */
    constructor(
        dispatcher: LoadEventDispatcher?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(mediaLoadData, 0)
}
