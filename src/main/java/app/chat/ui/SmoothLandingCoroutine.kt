/*
 * Scrolls a chat RecyclerView toward a target position. A visible target gets a smooth scroll plus
 * a SmoothLandingScrollListener that completes the landing. An off-screen target gets an immediate
 * partial jump and a posted ScrollOnLayoutRunnable, which receives the same layout manager,
 * visible-position holders and callback.
 */
@file:JvmName("SmoothLandingCoroutine")

package app.chat.ui

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.FontManager
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

internal suspend fun smoothLandingCoroutine(
    recyclerView: RecyclerView, targetPosition: Int,
    preventSmoothScrolling: Boolean,
    boundary: Int?,
    onLandingStateChanged: (() -> Unit)?,
    chatFragment: ChatFragment
) {
    val layoutManager = recyclerView.layoutManager
    // Fails fast with IllegalStateException for any other layout manager, because the
    // visible-position lookups need LinearLayoutManager.
    val lim: LinearLayoutManager = layoutManager as? LinearLayoutManager
        ?: throw IllegalStateException("Need to be used with a LinearLayoutManager or subclass of it")

    // Half of the display height
    val smoothScrollTarget = (FontManager.getDisplaySize().y * 0.5).toInt()

    val firstVisibleItem = Ref.IntRef().apply { this.element = lim.findFirstVisibleItemPosition() }
    val lastVisibleItem = Ref.IntRef().apply { this.element = lim.findLastVisibleItemPosition() }

    if (firstVisibleItem.element <= targetPosition && targetPosition <= lastVisibleItem.element) {
        recyclerView.smoothScrollToPosition(targetPosition)
        addLandingListener(targetPosition, chatFragment, lim, recyclerView, boundary, onLandingStateChanged, preventSmoothScrolling)
    }
    else {
        // Target is off screen: move half of the distance now and continue in the posted runnable
        val adjustedOffset = if (preventSmoothScrolling) -smoothScrollTarget else smoothScrollTarget
        val firstScrollAmount = adjustedOffset / 2
        recyclerView.scrollBy(0, firstScrollAmount)
        val position = targetPosition
        val offset = boundary
        recyclerView.post(ScrollOnLayoutRunnable(firstVisibleItem, lim, lastVisibleItem, position, recyclerView, preventSmoothScrolling, smoothScrollTarget, offset, onLandingStateChanged, chatFragment))
    }
}

fun addLandingListener(
    targetPosition: Int,
    chatFragment: ChatFragment,
    layoutManager: LinearLayoutManager,
    recyclerView: RecyclerView,
    offset: Int?,
    onLandingStateChanged: (() -> Unit)?,
    preventSmoothScrolling: Boolean
) {
    // Builds a Throwable only so the caller's stack trace is logged on every registration.
    LiveChatUtil.log("doSmoothLandingScroll: Invoking onMessageReached callback ${Log.getStackTraceString(Throwable())}")
    val scrollListener = SmoothLandingScrollListener(targetPosition, chatFragment, layoutManager, recyclerView, offset, onLandingStateChanged, preventSmoothScrolling)
    // The listener stays attached until it sees the target on screen, and then it removes itself.
    recyclerView.addOnScrollListener(scrollListener)
}
