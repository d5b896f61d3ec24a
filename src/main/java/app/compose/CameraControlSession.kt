/*
 * Bundles five captured values and a kind number into one Function1 whose invoke casts them
 * differently per kind. Kind 0 takes the latest pending event and merges it into a shared result,
 * kind 1 draws a text cursor, kind 2 fills an input session, and kind 3 builds and sends a connect
 * request from a fetched token. Every other kind forwards to a repository update. The casts assume
 * the values match their kind; a mismatch throws ClassCastException.
 */
package app.compose

import androidx.compose.ui.platform.S0_2
import androidx.compose.ui.platform.n0_2
import app.callbacks.Callback
import app.connect.Connector
import app.draw.drawSegment
import app.edit.FieldOptions
import app.edit.FieldValue
import app.edit.OffsetMap
import app.events.ConnectionListener
import app.field.FieldState
import app.field.InputSession
import app.field.NodeRef
import app.geometry.Bounds
import app.layout.LayoutDefaults
import app.layout.LayoutHolder
import app.net.ApiResult
import app.node.DrawNode
import app.node.NodeLocals
import app.paint.PaintSource
import app.prefs.PrefKey
import app.prefs.Prefs
import app.repository.DataSource
import app.repository.RepositoryCalls
import app.model.RequestModel
import app.request.ConnectRequest
import app.session.ConnectionState
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class CameraControlSession(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * p1 is a Float velocity for kind 0, a DrawNode for 1, an InputSession for 2, an ApiResult for
     * 3 and a Continuation otherwise.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val config = first as SessionConfig
                @Suppress("UNCHECKED_CAST")
                val data = second as Ref.ObjectRef<Any?>
                val delay = third as Ref.FloatRef
                val bar = fourth as ValueMapper
                val context = fifth as Ref.BooleanRef
                val velocity = p1 as Float

                // The three Refs change only when an event is pending; with none, all of them keep
                // their earlier values.
                val godHelpIt = SessionConfig.pollLatest(config.events)

                if (godHelpIt != null) {
                    config.accept(godHelpIt)
                    val ee = (data.element as TextLayoutResult).merge(godHelpIt)
                    data.element = ee
                    // The merged delta is projected and then reduced to a scalar. The flag is set
                    // when that scalar differs from the incoming velocity, so 3.0 against 3.0
                    // leaves it false.
                    delay.element = bar.toScalar(bar.project(ee.delta))
                    context.element = !FloatChecks.isZero(delay.element - velocity)
                }
                // Returns a boxed Boolean that is true only when an event was consumed.
                return godHelpIt != null
            }

            1 -> {
                val orbit = first as FieldState
                val exposure = second as OffsetMap
                val fieldValue = third as FieldValue
                val layoutHolder = fourth as LayoutHolder
                val brush = fifth as PaintSource
                val drawNode = p1 as DrawNode
                drawNode.drawContent()
                val alpha = orbit.cursor.alpha()
                // A fully transparent cursor draws nothing beyond the content drawn above.
                if (alpha != 0f) {
                    val selection = fieldValue.selection
                    // The upper 32 bits of the packed selection are mapped through the offset map
                    // before the cursor rectangle is looked up. Without a layout, an all-zero
                    // rectangle is used.
                    val offset = exposure.toTransformed((selection shr 32).toInt())
                    val layout = layoutHolder.layout()
                    val rect = if (layout != null) {
                        layout.result.cursorRect(offset)
                    } else {
                        Bounds(0f, 0f, 0f, 0f)
                    }
                    // The stroke width in px is floored and kept at no less than 1.
                    var width = Math.floor(drawNode.toPx(LayoutDefaults.cursorWidth).toDouble()).toFloat()
                    if (width < 1f) {
                        width = 1f
                    }
                    val half = width / 2
                    var x = rect.left + half
                    // x is kept within [half, bound − half], where the bound is the float held in
                    // the upper 32 bits of the canvas size, so the stroke stays on the canvas. The
                    // lower limit is applied last and wins if both apply.
                    val maxX = Float.fromBits((drawNode.canvas.size() shr 32).toInt()) - half
                    if (x > maxX) {
                        x = maxX
                    }
                    // For width 3 and rect.left 10.3, x is 11.8 and centres at 11.5. For width 2
                    // and left 10.3, half is 1, x is 11.3 and it rounds to 11.
                    val clamped = if (x < half) half else x
                    // odd widths are centred on a half pixel, even widths on a whole one
                    val centerX = if (width.toInt() % 2 == 1) {
                        Math.floor(clamped.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(clamped.toDouble()).toFloat()
                    }
                    // Each endpoint packs centerX into the upper 32 bits and a y bound into the
                    // lower ones, giving a vertical segment from rect.top to rect.bottom.
                    val start = (centerX.toRawBits().toLong() shl 32) or (rect.top.toRawBits().toLong() and 0xffffffffL)
                    val end = (centerX.toRawBits().toLong() shl 32) or (rect.bottom.toRawBits().toLong() and 0xffffffffL)
                    drawNode.drawSegment(brush, start, end, width, alpha = alpha)
                }
                return Unit
            }

            2 -> {
                val tz = first as FieldValue
                val offset = second as NodeRef
                val hmm6 = third as FieldOptions
                val hmm5 = fourth as Callback
                val craziness = fifth as Function1<*, *>
                val screenManager = p1 as InputSession
                val node = offset.node
                // Copies the value, options and both callbacks into the session. When the node ref
                // holds no node, attachment, environment and controller all become null.
                screenManager.value = tz
                screenManager.options = hmm6
                screenManager.callback = hmm5
                screenManager.onChange = craziness
                screenManager.attachment = node?.attachment
                screenManager.environment = node?.environment
                screenManager.controller = if (node != null) {
                    NodeLocals.read(node, n0_2.s) as S0_2
                } else {
                    null
                }
                return Unit
            }

            3 -> {
                val targetState = first as String
                val decayAnimation = second as String
                val isEnd = third as String
                val consume = fourth as String
                val exception = fifth as ConnectionListener
                val response = p1 as ApiResult
                val statusFlag = ConnectionState.status
                try {
                    // Continues only on a successful result whose payload is a non-empty String;
                    // anything else is logged and sets the status to false.
                    if (response.isSuccess() && response.payload() != null && !(response.payload() as String).isEmpty()) {
                        val token = response.payload() as String
                        val request = ConnectRequest(0)
                        request.headers = Hashtable<Any?, Any?>()
                        request.token = token
                        request.type = 14
                        request.source = targetState
                        var userAgent: String? = null
                        try {
                            userAgent = "Android"
                        } catch (e: Exception) {
                        }
                        @Suppress("UNCHECKED_CAST")
                        (request.headers as Hashtable<Any?, Any?>).put("useragent", userAgent)
                        request.userAgent = userAgent
                        val visitorName = LiveChatUtil.getVisitorName()
                        // The blank check trims every character up to the space code, so a name
                        // made only of spaces or control characters is not sent.
                        if (visitorName != null && !visitorName.trim { it <= ' ' }.isEmpty()) {
                            request.displayName = visitorName
                        }
                        val hashtable = Hashtable<Any?, Any?>()
                        hashtable.put("bundleid", decayAnimation)
                        hashtable.put("accesskey", isEnd)
                        val installationId = Prefs.read(PrefKey.InstallationId, null)
                        val pnsKey = Prefs.read(PrefKey.PnsKey, null)
                        // The pnskey system property is set only for a non-blank stored key; a
                        // blank or missing key leaves any earlier value in place.
                        if (pnsKey != null && !pnsKey.trim { it <= ' ' }.isEmpty()) {
                            System.setProperty("pnskey", pnsKey)
                        }
                        LiveChatUtil.log("PEX | PCONNECT CALLING CONNECT")
                        // installationId is null when nothing is stored under that key.
                        Connector.connect(consume, installationId, request, exception, hashtable)
                    } else {
                        LiveChatUtil.log("PEX | TOKEN FETCH FAILED")
                        statusFlag.update(false)
                    }
                } catch (e: Throwable) {
                    LiveChatUtil.log(e)
                    // Any throwable from building the request or connecting is logged and sets the
                    // status to false, so no exception reaches the caller.
                    statusFlag.update(false)
                }
                return Unit
            }

            else -> {
                val momentum = first as DataSource
                val fps = second as String
                val state = third as List<*>
                val coolEffect = fourth as List<*>
                val moreNumbers = fifth as RequestModel
                val delta = p1 as Continuation<*>
                // The continuation is passed through, and whatever update returns is returned
                // unchanged.
                return RepositoryCalls.update(momentum, fps, state, coolEffect, moreNumbers, delta)
            }
        }
    }
}
