/*
 * Handles touches on the chat launcher so it can be tapped to open chat, dragged around the
 * screen, dropped into a drag-to-dismiss area, or snapped to a side edge on release. onTouch is
 * the entry point. ACTION_DOWN records the launcher's window position in the shared companion
 * fields and the finger's raw position, ACTION_MOVE feeds handleDrag, and ACTION_UP or
 * ACTION_CANCEL opens chat, finishes a dismissal or runs the snap animation. computePosition turns
 * finger movement into window coordinates from the values recorded on DOWN, so DOWN has to come
 * first. isDragStarted and isInDismissView carry the gesture's state between events and are
 * cleared on release, and the single animator field lets a new dismiss animation or a release
 * cancel the previous one.
 */
package app.launcher

import android.Manifest
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import app.keys.ChatComponentKey
import conversation.ConversationState
import app.core.ApplicationManager
import app.display.FontManager
import app.chat2.PreferenceAccessor
import app.scopes.CoroutineScopes
import app.support.DimenUtil
import app.support.StringUtils
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.modules.common.ui.views.a_2
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton
import com.zoho.salesiqembed.android.tracking.UTSUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.view.View.OnTouchListener

internal class LauncherDragListener : OnTouchListener {
    /**
     * Window position computed on the latest ACTION_MOVE, updated on every move event.
     */
    internal var lastTouchX = 0
    internal var lastTouchY = 0

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, the reference point computePosition
     * subtracts later events from.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * True while the launcher sits in the drag-to-dismiss target; while set, moves stop updating
     * the window position and a release dismisses instead of snapping.
     */
    private var isInDismissView = false
    /**
     * Set by the first move that reaches handleDrag and cleared on release; onTouch uses it to
     * tell a tap from a drag.
     */
    private var isDragStarted = false

    /**
     * Job launched on ACTION_DOWN, kept so ACTION_UP or ACTION_CANCEL can cancel it.
     */
    private var pendingJob: Job? = null
    /**
     * Most recent dismiss-area animation; starting another one or releasing the finger cancels it
     * through cancelAnimation.
     */
    private var animator: ValueAnimator? = null
    /**
     * Lazily looked-up launcher view, cleared after a dismissal so the next lookup finds the view
     * in the current bottom view.
     */
    private var launcherView: View? = null

    /**
     * Does nothing when there is no animator or it is neither started nor running, so it can be
     * called before any new animation without checks.
     */
    internal fun cancelAnimation() {
        if (this.animator != null && (this.animator!!.isRunning || this.animator!!.isStarted)) {
            this.animator!!.cancel()
        }
    }

    /**
     * Finds siq_launcherview in the current launcher's bottom view and caches it; a null result
     * leaves the cache empty, so the lookup is tried again on the next call.
     */
    private fun getLauncherView(): View? {
        if (this.launcherView == null) {
            val fabState = LauncherManager.currentLauncher
            this.launcherView = if (fabState != null && fabState.bottomView != null) {
                fabState.bottomView!!.findViewById(R.id.siq_launcherview)
            } else {
                null
            }
        }
        return this.launcherView
    }

    private fun computePosition(event: MotionEvent): Pair<Int, Int> {
        // The screen-size terms cancel, so this is start position minus raw movement (the window
        // counts x and y from the screen's end and bottom edges). Example: start x 100, down at
        // raw 300, now raw 340 gives 60.
        val finalX = startLauncherX + (LauncherManager.screenWidth - event.rawX.toInt() - (LauncherManager.screenWidth - this.downRawX.toInt()))

        val finalY = startLauncherY + (LauncherManager.screenHeight - event.rawY.toInt() - (LauncherManager.screenHeight - this.downRawY.toInt()))

        return Pair(finalX, finalY)
    }

    /**
     * Runs for each ACTION_MOVE that passes onTouch's checks: it gives a haptic tick once at drag
     * start and moves the launcher window unless it is parked in the dismiss area. When drag
     * dismissing is enabled, it also tests whether the finger position lies inside the dismiss
     * target and animates the launcher into or out of it.
     */
    internal fun handleDrag(event: MotionEvent) {
        val launcher = LauncherManager.currentLauncher ?: return

        // current moving values of Launcher
        val (finalX, finalY) = computePosition(event)

        // Only the first move of a gesture enters here, so the haptic tick and its failure log
        // happen once per drag.
        if (!isDragStarted) {
            isDragStarted = true

            val performedHaptic = launcher.layout!!.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            // A false result from performHapticFeedback is only logged, with the API level and
            // whether VIBRATE is granted; the drag carries on either way.
            if (!performedHaptic) {
                val hapticFeedbackFailureLogString = buildString {
                    append("Haptic feedback failed, API: ")
                    append(Build.VERSION.SDK_INT)
                    append(", vibration permission status: ")
                    append(
                        F2.b_2.a(
                            LauncherManager.application,
                            Manifest.permission.VIBRATE
                        ) == PackageManager.PERMISSION_GRANTED
                    )
                }
                LiveChatUtil.log(hapticFeedbackFailureLogString)
            }
        }

        if (isDragStarted) {
            // check for drag the chat launcher view

            // only if the launcher is active and dragged
            if (!isInDismissView) {
                // also this is only if the current position is not in "Drag to dismiss area"

                val (launcherFinalX, launcherFinalY) = computePosition(event)

                // Without layout params the window stays where it is.
                launcher.layoutParams?.let { params ->

                    // unit is PX
                    params.x = launcherFinalX
                    params.y = launcherFinalY

                    LiveChatUtil.log("Main launcher under moving final values ${params.x} ${params.y}")
                    LauncherManager.updateLauncherLayout(launcher)
                }
            }

            // check if the chat launcher in the drag to dismiss area
            if (
                (PreferenceAccessor.readBooleanOrDefault(ChatComponentKey.EnableDragDismissing, false))
                && (getLauncherView() != null)
            ) {
                // Defaults to true when the preferences are absent or the key is unset; when
                // false, the target height and the parked y both include the launcher margin.
                val isLauncherInBottomSide: Boolean = if (FontManager.getPreferences() != null) {
                    FontManager.getPreferences()!!
                        .getBoolean("is_launcher_in_bottom_side", true)
                } else {
                    true
                }

                // The dismiss target is a box in window coordinates. With a 1080 px wide screen at
                // 3 px per dp, a 168 px fab and a 168 px launcher view: centerX is 540, startX is
                // 540 − 84 = 456, finalXFromLeft is 456 − 168 + 12 = 300, endX is 300 + 168 + 168
                // − 24 = 612, and startYFromBottom is 204 on the bottom side. A finger position of
                // x 400, y 150 is inside; y 250 or x 650 is outside.
                val launcherWidth = getLauncherView()!!.measuredWidth
                val centerX = FontManager.getScreenWidth() / 2
                val centerXDragHalf = FontManager.dpToPx(56f) / 2
                val startX = centerX - centerXDragHalf

                val launcherLocation = IntArray(2)
                // getLocationOnScreen fills the array in place; the result only feeds the log line
                // below.
                getLauncherView()?.getLocationOnScreen(launcherLocation)
                LiveChatUtil.log("Launcher dragToDismissViewY ${launcherLocation[1]} ${LauncherManager.currentLauncher} ${LauncherManager.currentLauncher?.bottomView}")

                val startYFromBottom: Int = FontManager.dpToPx(68f) + StringUtils.orZero(
                    if (isLauncherInBottomSide) null else LauncherManager.marginPx
                )
                val finalXFromLeft = startX - StringUtils.orZero(launcher.fabState?.fab?.measuredWidth) + FontManager.dpToPx(4f)

                val endX = finalXFromLeft + StringUtils.orZero(launcher.fabState?.fab?.measuredWidth) + launcherWidth - (FontManager.dpToPx(4f) * 2)

                // Launched on every qualifying move, not only when entering or leaving the area.
                CoroutineScopes.uiScope.launch { animateChatBubble(false, true, false) }

                LiveChatUtil.log("LauncherLogs dragToDismiss $finalY $startYFromBottom $finalX $endX $finalXFromLeft")

                // checking whether the chat launcher is inside the drag area from left, right, bottom
                if (!((finalY > startYFromBottom) || (finalX > endX) || (finalX < finalXFromLeft))) {
                    // migrate the chat launcher view into "Drag to dismiss" position
                    if (!isInDismissView) {
                        // made is true for draw the Drag to dismiss view
                        isInDismissView = true

                        launcher.badgeView?.alpha = 0f

                        // Animates from the current window position to the horizontal centre (half
                        // the screen width minus half the fab width) and to y 0, or to the
                        // launcher margin when not on the bottom side. The callback passed here
                        // zeroes the margins with a haptic tick.
                        animateToDismissView(
                            launcher,
                            launcher.layoutParams!!.x,
                            FontManager.getScreenWidth() / 2 - StringUtils.orZero(launcher.fabState?.fab?.measuredWidth) / 2,
                            launcher.layoutParams!!.y,
                            if (isLauncherInBottomSide) 0 else LauncherManager.marginPx,
                            true
                        ) { resetMargins(true) }
                    }
                } else {
                    // Leaving the area shows the badge again, puts the launcher view's margins
                    // back to 4 dp on each side and animates the window back to the finger
                    // position before the flag is cleared.
                    if (isInDismissView) {
                        launcher.badgeView?.alpha = 1f
                        // Restore the default launcher margins when leaving the dismiss area
                        val defaultMarginPx = FontManager.dpToPx(4f)
                        val lp = getLauncherView()!!.layoutParams as? ViewGroup.MarginLayoutParams
                        launcher.bottomView?.resources?.let { resources ->
                            resources.getDimension(R.dimen.mobilisten_bottom_view_height)
                            lp?.apply {
                                marginStart = defaultMarginPx
                                marginEnd = defaultMarginPx
                                topMargin = defaultMarginPx
                                bottomMargin = defaultMarginPx
                            }
                        }
                        getLauncherView()!!.layoutParams = lp
                        // isMigrating false makes the launcher_size holder grow back from 48 to 56
                        // dp; the callback given here calls removeChatView(null).
                        animateToDismissView(
                            launcher,
                            launcher.layoutParams!!.x,
                            finalX,
                            launcher.layoutParams!!.y,
                            finalY,
                            false
                        ) {
                            LauncherManager.removeChatView(null)
                        }
                    }
                    isInDismissView = false
                }
            }
        }
    }

    /**
     * Builds one ValueAnimator holding x, y, x1 (end x plus 4 dp) and launcher_size, and hands all
     * per-frame work to LauncherMigrationListener along with the end values, the callback and
     * isMigrating. Moving in shrinks launcher_size from 56 to 48 dp, and moving out grows it back.
     */
    private fun animateToDismissView(
        launcherViews: LauncherViews,
        startX: Int,
        endX: Int,
        startY: Int,
        endY: Int,
        isMigrating: Boolean,
        callback: () -> Unit
    ) {
        // Both fab layers lose their elevation before the move starts.
        launcherViews.fabState?.fab?.elevation = 0f
        launcherViews.fabState?.fab?.baseFab?.elevation = 0f

        // Holds the base fab when there is one, so the list has zero or one element.
        val views: ArrayList<SalesIQFloatingActionButton> = arrayListOf()
        launcherViews.fabState?.fab?.baseFab?.let { views.add(it) }


        val valueX = PropertyValuesHolder.ofInt("x", startX, endX)
        val valueY = PropertyValuesHolder.ofInt("y", startY, endY)
        val valueXFromRight = PropertyValuesHolder.ofInt("x1", startX, endX + DimenUtil.dpToPx(4))
        val launcherSize = if (isMigrating) {
            PropertyValuesHolder.ofInt("launcher_size", DimenUtil.dpToPx(56), DimenUtil.dpToPx(48))
        } else {
            PropertyValuesHolder.ofInt("launcher_size", DimenUtil.dpToPx(48), DimenUtil.dpToPx(56))
        }

        LiveChatUtil.log("LauncherLogs migrateLauncherIntoDismissView $startX $endX $startY $endY")

        // Any previous dismiss animation is cancelled before this one replaces it in the field, so
        // only one runs at a time.
        this.cancelAnimation()

        val animator = ValueAnimator.ofPropertyValuesHolder(valueX, valueY, launcherSize, valueXFromRight)
        animator.interpolator = AccelerateInterpolator()

        animator.addUpdateListener(
            LauncherMigrationListener(
                this,
                launcherViews,
                views,
                endY,
                endX,
                callback,
                isMigrating
            )
        )

        animator.duration = 150L
        this.animator = animator

        animator.start()
    }

    /**
     * Zeroes all four margins of the launcher view and reassigns its layout params so the change
     * is laid out again. The margins change only when the current bottom view has resources, but
     * the params are reassigned either way. vibrate adds the same haptic tick used at drag start.
     */
    private fun resetMargins(vibrate: Boolean) {

        (getLauncherView()!!.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.apply {
                LauncherManager.currentLauncher?.bottomView?.resources?.let { resources ->
                    resources.getDimension(R.dimen.mobilisten_bottom_view_default_height)
                    marginStart = 0
                    marginEnd = 0
                    topMargin = 0
                    bottomMargin = 0
                }
                getLauncherView()!!.layoutParams = this
        }

        if (vibrate) {
            LauncherManager.currentLauncher?.layout?.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Every event goes to the view's own handler except the ACTION_UP that ends a drag, so a
        // drag release never reaches the view as a normal release.
        if (!isDragStarted || event.action != MotionEvent.ACTION_UP) {
            v?.onTouchEvent(event)
        }
        LiveChatUtil.log("Launcher event ${event.action}")

        // When the gesture detector consumes the event and no drag is under way, the method
        // returns here and skips the action handling below, ACTION_UP included.
        LauncherManager.gestureDetector?.let { detector ->
            if (detector.onTouchEvent(event)) {
                if (!isDragStarted) {
                    LauncherManager.initialized = true
                    LiveChatUtil.log("Launcher released onTouchEvent")
                    return true
                }
            }
        }

        // Consume every touch while the fab blocks touches
        val fabs = LauncherManager.currentLauncher?.fabState
        if (fabs != null && fabs.fab.D0) {
            return true
        }

        // With no current launcher, the event is not consumed.
        val launcher = LauncherManager.currentLauncher ?: return false

        LiveChatUtil.log("Launcher ${event.action}")

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {

                // Window position for this move, stored in lastTouchX and lastTouchY.
                val (eventX, eventY) = computePosition(event)

                lastTouchX = eventX
                lastTouchY = eventY

                // DOWN sets launcherDismissed to true and UP or CANCEL set it to false, so moves
                // after a DOWN only drag once the flag has been cleared in the meantime.
                if (!LauncherManager.launcherDismissed) {
                    handleDrag(event)
                }
                return true
            }

            MotionEvent.ACTION_DOWN -> {
                LiveChatUtil.log("Launcher action down")
                // Resets the shared flags for a new gesture, launches the job a release will
                // cancel, and captures the window's start position in the companion fields.
                LauncherManager.initialized = false
                LauncherManager.launcherDismissed = true

                this.pendingJob = CoroutineScopes.uiScope.launch { launcherTouchCoroutine(this@LauncherDragListener, event) }

                // start the touch action
                launcher.layoutParams?.let { params ->
                    startLauncherX = params.x
                    startLauncherY = params.y
                }

                launcher.fabState?.fab?.x?.toInt()
                launcher.fabState?.fab?.y?.toInt()

                // Store RAW X and Y in class variables
                downRawX = event.rawX
                downRawY = event.rawY
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releasing cancels the job started on DOWN if it is still pending.
                pendingJob?.cancel()
                LauncherManager.launcherDismissed = false
                LiveChatUtil.log("Launcher released")

                LauncherManager.initialized = true

                val enableDragDismissing = PreferenceAccessor.readBooleanOrDefault(ChatComponentKey.EnableDragDismissing, false)

                // The launcher may have gone since this method began; the drag flag is still
                // cleared so the next gesture starts fresh.
                if (LauncherManager.currentLauncher == null) {
                    isDragStarted = false
                    return true
                }

                // A release without a drag is a tap. Unless fabsState.a is true, it opens chat,
                // logs any exception instead of throwing, and returns. When that flag is true,
                // processing continues with isDragStarted false, so only the drag-dismiss cleanup
                // below can run.
                if (!isDragStarted) {
                    when {
                        launcher.fabState?.fab?.fabsState?.a == true -> Unit
                        else -> {
                            runCatching {
                                LiveChatUtil.openChat(
                                    ApplicationManager.currentActivity, false, true, UTSUtil.shouldWaitForWidgetInteractionTrigger(), true
                                )
                            }.onFailure {
                                LiveChatUtil.log(it)
                            }
                            isDragStarted = false
                            return true
                        }
                    }
                }

                // With drag dismissing enabled, every release that gets here zeroes the margins
                // without haptics if the launcher is in the dismiss area. It also marks the chat
                // launcher inactive and cancels any running dismiss animation before launching
                // animateChatBubble.
                if (enableDragDismissing) {
                    // Restore launcher margins after drag-to-dismiss
                    if (launcher.layoutParams != null && this.isInDismissView) {
                        this.resetMargins(false)
                    }

                    LauncherManager.isChatLauncherActive = false
                    this.cancelAnimation()

                    CoroutineScopes.uiScope.launch { animateChatBubble(true, false, isInDismissView) }
                }

                // Without layout params nothing below runs except clearing the drag flag.
                launcher.layoutParams?.let { params ->
                    // Drop back or Drag to dismiss
                    if (enableDragDismissing && isInDismissView) {
                        // Clearing the cached view makes the next getLauncherView call look it up
                        // again.
                        launcherView = null
                        isInDismissView = false
                        ConversationState.instance.isLauncherDismissed = true
                    } else if (this.isDragStarted) {
                        // after the dragging end set the margin
                        val (eventX, singleEventY) = computePosition(event)
                        val y = singleEventY

                        // FloatRef holds the target y from the bottom edge.
                        // LauncherPositionListener gets the same reference, so it sees the value
                        // left after the adjustments below.
                        val listener = kotlin.jvm.internal.Ref.FloatRef()

                        // isLauncherInBottomHalf(y) true selects c.Top, otherwise c.Bottom. The
                        // margin adjustments apply only when this differs from fabsVisibility.m,
                        // which includes the case with no fab state.
                        val playPosition: MobilistenToggleFAB.c = if (LauncherManager.isLauncherInBottomHalf(y)) {
                            MobilistenToggleFAB.c.Top
                        } else {
                            MobilistenToggleFAB.c.Bottom
                        }

                        val fabState = LauncherManager.currentLauncher?.fabState
                        val fabsVisibility = fabState?.fab?.fabsVisibility
                        val isAtScreenEdge: MobilistenToggleFAB.c? = if (fabState != null && fabsVisibility != null) {
                            fabsVisibility.m
                        } else {
                            null
                        }

                        val isAnimationRequired = playPosition != isAtScreenEdge

                        val launcherFinalXAnimation = eventX.toFloat()
                        val launcherFinalYAnimation = y.toFloat()

                        val launcherCurrentMarginPx = LauncherManager.marginPx

                        // Clamps y from 0 to screen height minus launcher size plus margin.
                        // Example: height 2000, size 168 and margin 30 give a ceiling of 1802, so
                        // y 1900 becomes 1802 and y -20 becomes 0.
                        val launcherYFinalFromTop: Float = if (y < 0) {
                            0f
                        } else if (y > LauncherManager.screenHeight - (LauncherManager.getLauncherSizePx().toInt() + launcherCurrentMarginPx)) {
                            (LauncherManager.screenHeight - (LauncherManager.getLauncherSizePx().toInt() + launcherCurrentMarginPx)).toFloat()
                        } else {
                            y.toFloat()
                        }

                        listener.element = launcherYFinalFromTop

                        if (isAnimationRequired) {
                            listener.element = if (playPosition == MobilistenToggleFAB.c.Top) {
                                listener.element + launcherCurrentMarginPx.toFloat()
                            } else {
                                listener.element - launcherCurrentMarginPx.toFloat()
                            }
                        }

                        val side: Boolean

                        // A release right of the screen's midpoint snaps to x 0, the end edge
                        // since window x counts from it, and marks the fab End with side false.
                        // Otherwise it snaps to screen width minus fab width (1080 − 168 = 912)
                        // and marks it Start with side true.
                        val launcherX = if (event.rawX > (LauncherManager.screenWidth / 2)) {
                            fabState?.fab?.let { fab ->
                                fab.setFabsVisibility(
                                    a_2.a(fab.fabsVisibility, MobilistenToggleFAB.b_2.End, playPosition))
                            }
                            side = false
                            0f
                        } else {
                            val pos = LauncherManager.screenWidth - StringUtils.orZero(fabState?.fab?.measuredWidth)
                            fabState?.fab?.let { fab ->
                                fab.setFabsVisibility(
                                    a_2.a(fab.fabsVisibility, MobilistenToggleFAB.b_2.Start, playPosition))
                            }

                            side = true

                            pos.toFloat()
                        }

                        LiveChatUtil.log("Final Animation moving values $launcherFinalXAnimation $launcherFinalYAnimation $launcherX ${listener.element} false")

                        val valueX = PropertyValuesHolder.ofFloat("x", launcherFinalXAnimation, launcherX)
                        // valueY takes the target as it stands now, before the second margin step
                        // below, so it ends one margin away from y_with_margin. Example with a
                        // clamped y of 1000, margin 30 and Top: y animates to 1030, then the step
                        // subtracts 30, so y_with_margin and the FloatRef end at 1000. With
                        // Bottom, y ends at 970 and the others at 1000.
                        val valueY = PropertyValuesHolder.ofFloat("y", launcherFinalYAnimation, listener.element)

                        // checking for the updating the margin for the animation

                        val margin = if (isAnimationRequired) {
                            val currentLauncherYMargin = if (playPosition == MobilistenToggleFAB.c.Bottom) {
                                launcherCurrentMarginPx
                            } else {
                                -launcherCurrentMarginPx
                            }

                            listener.element = listener.element + currentLauncherYMargin
                            currentLauncherYMargin
                        } else {
                            0
                        }

                        // y_with_margin starts from the window's current y, or from the release y
                        // plus the margin when the params have no value.
                        val currentLauncherY = launcher.layoutParams?.y?.toFloat()
                            ?: (margin.toFloat() + launcherFinalYAnimation)
                        val valueMarginY = PropertyValuesHolder.ofFloat("y_with_margin", currentLauncherY, listener.element)

                        val animator = ValueAnimator.ofPropertyValuesHolder(valueX, valueY, valueMarginY)
                        animator.interpolator = LinearInterpolator()

                        // Runs linearly over 160 ms. LauncherAnimationListener receives each
                        // frame, and LauncherPositionListener receives the animator's lifecycle
                        // callbacks with the target y, side and position.
                        animator.addUpdateListener(LauncherAnimationListener(launcher, 0))

                        animator.addListener(
                            LauncherPositionListener(
                                launcher,
                                listener,
                                side,
                                playPosition
                            )
                        )

                        animator.duration = 160L
                        animator.start()

                        // syncLauncherViews is launched right after the snap animation starts, not
                        // when it ends.
                        CoroutineScopes.uiScope.launch { syncLauncherViews(launcher, params) }
                    }
                }

                // Every release that gets this far clears the drag flag and is consumed.
                this.isDragStarted = false
                return true
            }

            // ACTION_OUTSIDE is consumed; any other action returns false.
            MotionEvent.ACTION_OUTSIDE -> return true
        }
        return false
    }

    /**
     * Shared by all instances: ACTION_DOWN stores the launcher window position here, and
     * computePosition reads it as the drag origin.
     */
    companion object {
        var startLauncherX = 0
        var startLauncherY = 0
    }
}
