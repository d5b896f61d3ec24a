/*
 * Bundles many small, unrelated helpers behind one untyped field, target, whose meaning depends on
 * how the instance was built: a Calendar for the date and schedule methods, a Parcel, a Magnifier,
 * an ExtendedFloatingActionButton, fragments, a StateImageButton, a FloatArray buffer and more.
 * Each method casts target to the type it needs and fails at that cast on an instance built for
 * another use. The date methods build on addDays, and atTime feeds nextOccurrence. The cache
 * methods combine getNetworkCacheDir with the companion's cacheFileName, and the companion's
 * parsePathData turns SVG path strings into node objects using a buffer instance's FloatArray.
 */
package app.helpers

import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.Magnifier
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import app.dispatch.ConfigChangeRunnable
import painting.CodecFactory
import app.chat.ui.ChatFragment
import app.graphics.path.ArcTo
import app.graphics.path.Close
import app.graphics.path.CubicTo
import app.graphics.path.HorizontalTo
import app.graphics.path.LineTo
import app.graphics.path.MoveTo
import app.graphics.path.PathParserTables
import app.graphics.path.QuadTo
import app.graphics.path.RelativeArcTo
import app.graphics.path.RelativeCubicTo
import app.graphics.path.RelativeHorizontalTo
import app.graphics.path.RelativeLineTo
import app.graphics.path.RelativeMoveTo
import app.graphics.path.RelativeQuadTo
import app.graphics.path.RelativeSmoothCubicTo
import app.graphics.path.RelativeSmoothQuadTo
import app.graphics.path.RelativeVerticalTo
import app.graphics.path.SmoothCubicTo
import app.graphics.path.SmoothQuadTo
import app.graphics.path.VerticalTo
import app.billing.TokenPair
import app.messagecenter.ActionResultCallback
import app.messagecenter.DeleteAction
import app.messagecenter.ListHost
import app.messagecenter.MarkReadAction
import app.messagecenter.MessageListEvent
import app.messagecenter.MessageListFragment
import app.messagecenter.MessageListListener
import app.messagecenter.RefreshAction
import app.seldevel.helpers.HelperUtils
import app.activity.result.ActivityResult
import app.activity.result.ActivityResultListener
import app.preferences2.PreferenceStore
import app.model.ImageSource
import app.pex.CommandArguments
import app.pex.ConfigChangeRunnableHolder
import app.model.PendingConsentChat
import app.model.PendingSendMessage
import app.transport.LanlaNixRegistry
import app.bridge.NotificationExtras
import survey.ViewState
import app.tasks.CompletionListener
import app.schedule.ScheduleUtils
import app.schedule.TimeRange
import app.schedule.TimeWindow
import app.state.AtomicState
import app.state.CreationState
import app.unit.IntOffsetLike
import app.unit.PackedOffset
import app.unit.PackedUnit
import app.unit.UnitType
import app.widget.ButtonUpdater
import app.widget.ImageModel
import app.widget.ImageStyle
import app.widget.StateImageButton
import app.cache.AppContextHolder
import app.snapping.AnimationOutcome
import app.snapping.SnapAnimations
import app.animation.AnimationStates
import app.animation.DecaySpec
import app.lazyitems.ItemContent
import app.lazyitems.ItemContentCache
import app.lazyitems.ItemContentLambda
import app.lazyitems.ItemsSnapshot
import app.lazyitems.SnapshotHelpers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.TimeZone

import kotlin.jvm.functions.Function0
import kotlin.time.DurationUnit
import kotlinx.coroutines.launch

/**
 * Implements every listed interface at once, but each override works only when target holds the
 * matching object. For example, getWidth needs an ExtendedFloatingActionButton, and setVisible
 * needs a StateImageButton.
 */
class ChatStartCallback : ImageSource, LanlaNixRegistry, ConfigChangeRunnableHolder, LanlaNixRegistry.Listener, NotificationExtras, CompletionListener,
                          MessageListListener, ActivityResultListener<Any?>, InlineCallback {
    @JvmField
    var target: Any? = null

    /**
     * Stores any object as target, such as a FloatArray buffer for parsePathData or a Magnifier
     * for showMagnifier and getSize.
     */
    constructor(value: Any?) {
        target = value
    }

    /**
     * Selects target by code: 6, 12 and 20 each have their own value. Every other integer stores
     * what ConfigChangeRunnable.get returns for CloseCameraDeviceOnCameraGraphCloseQuirk.
     */
    constructor(i: Int) {
        when (i) {
            // Code 6 stores what ConfigChangeRunnable.get returns for the ExtraCroppingQuirk
            // class.
            6 -> target = ConfigChangeRunnable.get(
                ExtraCroppingQuirk::class.java
            )

            // Code 12 stores a Lazy whose initializer is a CodecFactory built around this
            // instance. The initializer runs only when the Lazy's value is first read, not here.
            12 -> target = lazy(CodecFactory(this))
            // Code 20 holds an empty read-only map.
            20 -> target = emptyMap<Any?, Any?>()
            else -> target = ConfigChangeRunnable.get(
                CloseCameraDeviceOnCameraGraphCloseQuirk::class.java
            )
        }
    }

    constructor(impl: ChatInstance) {
        target = impl
    }

    /**
     * Holds a Calendar for the given zone, which every date helper below passes to HelperUtils as
     * its base.
     */
    constructor(timeZone: TimeZone) {
        target = Calendar.getInstance(timeZone)
    }

    /**
     * Requires a non-empty list; a null or empty one throws before target changes.
     */
    fun setProducts(products: MutableList<TokenPair?>?) {
        if (products == null || products.isEmpty()) {
            throw java.lang.IllegalArgumentException("Product list cannot be empty.")
        }

        // Collects distinct tokens but leaves out "play_pass_subs", so that token may be mixed
        // with any one other token. For example, [a, a, play_pass_subs] gives {a} and passes,
        // while [a, b] gives size 2 and throws. A null element fails at the !! with
        // NullPointerException.
        val productTypes: MutableSet<String?> = HashSet<String?>()
        for (product in products) {
            if ("play_pass_subs" != product!!.token) {
                productTypes.add(product.token)
            }
        }
        val productTypeSize = productTypes.size
        if (productTypeSize > 1) {
            throw java.lang.IllegalArgumentException("All products should be of the same product type.")
        }
        // Assigned only after both checks pass, so a rejected list leaves the earlier target in
        // place, and build, which tests target for null, still sees it.
        this.target = zzbt.zzj(products)
    }

    /**
     * Moves by DAY_OF_YEAR, which Calendar.add carries across month and year ends: adding 3 to the
     * 30th of a 31-day month lands on the 2nd of the next month. days may be negative or zero, and
     * atTime passes 0. The Calendar returned is whatever HelperUtils.startOfDay gives for target
     * and dayStart.
     */
    fun addDays(dayStart: Date, days: Int): Calendar {
        val cal = HelperUtils.startOfDay(this.target as Calendar, dayStart)
        cal.add(Calendar.DAY_OF_YEAR, days)
        return cal
    }

    /**
     * sourceCenter packs two Float bit patterns: x in the upper 32 bits and y in the lower 32.
     * Each half is turned back into a Float with Float.fromBits, the same layout getSize uses.
     */
    fun showMagnifier(sourceCenter: Long, magnifierCenter: Long) {
        val magnifier = this.target as Magnifier
        val x = Float.fromBits((sourceCenter shr 32).toInt())
        val y = Float.fromBits((sourceCenter and 4294967295L).toInt())
        magnifier.show(x, y)
    }

    /**
     * Copies the stream into the cache directory under the temporary (isTemp = true) name from
     * cacheFileName and returns that file. findCacheFile looks only for the non-temporary names,
     * so it does not find a file under the name written here. A null key fails in cacheFileName
     * before any file is opened.
     */
    @Throws(IOException::class)
    fun writeCacheStream(key: String?, inputStream: InputStream, type: ActionCallbackType): File {
        val fileName: String = ChatStartCallback.Companion.cacheFileName(key, type, true)
        val file = File(this.getNetworkCacheDir(), fileName)
        // The outer finally closes inputStream even when FileOutputStream cannot be created. The
        // inner finally closes output even when a read or write throws. In both cases the
        // exception still reaches the caller.
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                // Copies in 1024-byte chunks. read returns -1 only at end of stream, and a short
                // read writes just the bytes it got.
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    /**
     * target is a zero-argument function returning a PackedOffset, invoked on every call so the
     * offset may change between layouts. Each packed Long holds x or width in the upper 32 bits
     * and y or height in the lower 32. With offset (10, 20), anchor left 100 and top 200, the raw
     * position is (110, 220) before HelperUtils.clampPosition fits it to popup and window sizes.
     * Only x receives the layout direction; y always passes true.
     */
    override fun calculatePosition(anchorBounds: IntOffsetLike, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long {
        val offset = ((this.target as Function0<*>).invoke() as PackedOffset).packedValue
        val x = HelperUtils.clampPosition(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr
        )
        val y = HelperUtils.clampPosition(
            anchorBounds.top + (offset and 4294967295L).toInt(),
            (popupContentSize and 4294967295L).toInt(),
            (windowSize and 4294967295L).toInt(),
            true
        )
        // y is masked to its low 32 bits so that a negative y, sign-extended by toLong, cannot
        // overwrite x in the upper half.
        return (x.toLong() shl 32) or (y.toLong() and 4294967295L)
    }

    suspend fun suspendUntilReady(): kotlin.Any? {
        // the awaited step always fails on a null receiver
        throw NullPointerException()
    }

    /**
     * Requires a target set earlier, for example by setProducts. The new PendingSendMessage
     * receives this whole instance, not just the product list.
     */
    fun build(): PendingSendMessage {
        if (this.target == null) {
            throw java.lang.IllegalArgumentException("Product list must be set to a non empty list.")
        }
        return PendingSendMessage(this)
    }

    /**
     * Keeps the date from addDays(dayStart, 0) and replaces the time of day. Hour 9 and minute 30
     * give 09:30:00.000, so the result always lies on an exact minute boundary.
     */
    fun atTime(dayStart: Date, hour: Int, minute: Int): Calendar {
        val cal = this.addDays(dayStart, 0)
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Returns the window of range that contains day or is the next to start. Start and end are
     * seconds into the day: 09:00 to 17:30 gives 32400 and 63000.
     */
    fun nextOccurrence(day: Date, range: TimeRange): TimeWindow {
        val start = range.startHour * 3600 + range.startMinute * 60
        val end = range.endHour * 3600 + range.endMinute * 60
        // Equal start and end describe a single instant, and the result is a one-second window at
        // that time. It falls on the same day only if day equals that time to the millisecond; any
        // other instant, earlier or later, moves it to the following day.
        if (start == end) {
            var target = this.atTime(day, range.startHour, range.startMinute)
            if (target.time == day) {
                return TimeWindow(target, HelperUtils.durationOfInt(1, DurationUnit.SECONDS))
            }
            target = this.atTime(this.addDays(day, 1).time, range.startHour, range.startMinute)
            return TimeWindow(target, HelperUtils.durationOfInt(1, DurationUnit.SECONDS))
        }
        // Candidates from ScheduleUtils.nextRange with offsets -1, 0 and 1 are tried in that
        // order, and the first one that contains day wins. The offset-0 window also wins when it
        // starts at or after day. Only after both fail is the offset-1 window returned.
        val before = ScheduleUtils.nextRange(this, day, range, -1)
        if (before.contains(day)) {
            return before
        }
        val nowInside = ScheduleUtils.nextRange(this, day, range, 0)
        if (nowInside.contains(day) || nowInside.start.compareTo(day) >= 0) {
            return nowInside
        }
        return ScheduleUtils.nextRange(this, day, range, 1)
    }

    /**
     * Both Parcel writers cast target to Parcel. writeOffset calls them in a fixed order that any
     * reader of the parcel has to mirror.
     */
    fun writeByte2(value: Byte) {
        (this.target as Parcel).writeByte(value)
    }

    fun writeFloat2(value: Float) {
        (this.target as Parcel).writeFloat(value)
    }

    override fun getHeight(): Int {
        return (this.target as ExtendedFloatingActionButton).getMeasuredHeight()
    }

    override fun getPaddingEnd(): Int {
        return (this.target as ExtendedFloatingActionButton).U0
    }

    override fun getPaddingStart(): Int {
        return (this.target as ExtendedFloatingActionButton).T0
    }

    /**
     * Measured width, less twice collapsedPadding, plus T0 and U0. Measured 200, collapsedPadding
     * 16, T0 12 and U0 12 give 200 - 32 + 24 = 192.
     */
    override fun getWidth(): Int {
        val button = this.target as ExtendedFloatingActionButton
        return button.getMeasuredWidth() - button.collapsedPadding * 2 + button.T0 + button.U0
    }

    /**
     * Writes a status byte first: 1 or 2 when the type matches 4294967296L or 8589934592L,
     * otherwise 0. It then writes the float only when the type does not match 0L. So an entry of
     * the 0L type is the byte alone, while the other two kinds are the byte followed by the float.
     */
    fun writeOffset(packed: Long) {
        val type = PackedUnit.typeOf(packed)
        var status = 0
        if (!UnitType.matches(type, 0L)) {
            if (UnitType.matches(type, 4294967296L)) {
                status = 1
            } else if (UnitType.matches(type, 8589934592L)) {
                status = 2
            }
        }
        writeByte2(status.toByte())
        if (!UnitType.matches(PackedUnit.typeOf(packed), 0L)) {
            writeFloat2(PackedUnit.valueOf(packed))
        }
    }

    /**
     * Runs showErrorToast in the fragment's lifecycleScope, which cancels the coroutine once the
     * fragment's lifecycle is destroyed. If that happens before the coroutine starts, no toast
     * appears. text and id do not affect the result.
     */
    override fun launchEvent(action: Int, text: String?, id: String?) {
        val fragment = this.target as ChatFragment
        fragment.lifecycleScope.launch {
            fragment.showErrorToast(action)
        }
    }

    /**
     * Passes the previous and new model to ButtonUpdater.update for the StateImageButton held in
     * target, with null in its second slot.
     */
    override fun onChanged(old: ImageModel?, new: ImageModel) {
        ButtonUpdater.update(this.target as StateImageButton, null, old, new)
    }

    /**
     * Looks for the finished, non-temp cache file of key in the order JSON, ZIP, GZIP and returns
     * the first that exists, or null when none does. If several exist, JSON wins. Each lookup
     * calls getNetworkCacheDir again.
     */
    fun findCacheFile(key: String?): File? {
        val jsonFile = File(this.getNetworkCacheDir(), ChatStartCallback.Companion.cacheFileName(key, ActionCallbackType.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        var zipFile = File(this.getNetworkCacheDir(), ChatStartCallback.Companion.cacheFileName(key, ActionCallbackType.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        zipFile = File(this.getNetworkCacheDir(), ChatStartCallback.Companion.cacheFileName(key, ActionCallbackType.GZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        return null
    }

    /**
     * Packs width into the upper 32 bits and height into the lower 32: width 100 and height 48
     * give (100 shl 32) or 48. Height is masked so its sign bits cannot spill into the width half.
     */
    fun getSize(): Long {
        val magnifier = this.target as Magnifier
        return (magnifier.getHeight().toLong() and 4294967295L) or (magnifier.width.toLong() shl 32)
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        return ViewGroup.LayoutParams(-2, -2)
    }

    /**
     * weekdays use Calendar.DAY_OF_WEEK numbers, Sunday 1 to Saturday 7. The smallest entry at or
     * after today is chosen; if there is none, the smallest overall is chosen, wrapping into next
     * week. For example, today Thursday (5) with [2, 4] picks 2, diff = 2 + 7 - 5 = 4, which is
     * Monday.
     */
    fun nextWeekday(dayStart: Date, weekdays: ArrayList<Int>): Date {
        val cal = HelperUtils.copyCalendarWithDate(this.target as Calendar, dayStart)
        val todayDow = cal.get(Calendar.DAY_OF_WEEK)
        val sorted = weekdays.sorted()
        val todayDowSorted = sorted.firstOrNull { it >= todayDow }
        val targetDow = if (todayDowSorted != null) todayDowSorted else (sorted.firstOrNull() ?: todayDow)
        val diff = if (targetDow >= todayDow) targetDow - todayDow else targetDow + (7 - todayDow)
        var target: Date = dayStart
        // An entry equal to today, or an empty list, gives diff 0, so the same dayStart object is
        // returned without going through addDays.
        if (diff > 0) {
            target = this.addDays(dayStart, diff).time
        }
        return target
    }

    /**
     * target is the billing proxy activity. The result intent goes through zzc.zzh, and its field
     * a becomes responseCode. If activity.n0 is non-null, that code and the intent's extras (null
     * for a null intent) are sent to it. A resultCode other than -1 (Activity.RESULT_OK), or a
     * nonzero responseCode, is logged. The activity finishes in every case, after forwarding.
     */
    override fun onActivityResult(output: Any?) {
        val activity = this.target as ProxyBillingActivityV2
        val activityResult = output as ActivityResult
        val intent = activityResult.data
        val responseCode = zzc.zzh(intent, "ProxyBillingActivityV2").a
        val resultReceiver = activity.n0
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent?.extras)
        }
        val resultCode = activityResult.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzn("ProxyBillingActivityV2", "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode")
        }
        activity.finish()
    }

    override fun onComplete() {
    }

    override fun onSuccess() {
    }

    /**
     * months are compared with Calendar.MONTH, which counts from 0, and daysOfMonth with
     * DAY_OF_MONTH, which counts from 1. Both lists are sorted copies. With both lists null or
     * empty, dayStart is returned as is.
     */
    fun nextMonthDay(dayStart: Date, months: ArrayList<Int>?, daysOfMonth: List<Int>?): Date {
        if ((months == null || months.isEmpty()) && (daysOfMonth == null || daysOfMonth.isEmpty())) {
            return dayStart
        }
        var cal = HelperUtils.copyCalendarWithDate(this.target as Calendar, dayStart)
        val todayDay = cal.get(Calendar.DAY_OF_MONTH)
        val todayMonth = cal.get(Calendar.MONTH)
        val monthTargets: List<Int> = months?.sorted() ?: emptyList()
        val dayTargets: List<Int> = daysOfMonth?.sorted() ?: emptyList()
        val nextMonth = monthTargets.firstOrNull { it >= todayMonth }
        val targetMonth = if (nextMonth != null) nextMonth else (monthTargets.firstOrNull() ?: todayMonth)
        // This is the first listed day at or after today's day of month. It matters only when
        // targetMonth is the current month.
        val monthTargetDay = dayTargets.firstOrNull { it >= todayDay }
        // Staying in the current month: with no day list, dayStart is kept. A later listed day is
        // reached by addDays, so today the 10th with [5, 15] moves 5 days to the 15th. A listed
        // day equal to today keeps dayStart. When every listed day is before today, control falls
        // through to the search below.
        if (targetMonth == todayMonth) {
            if (dayTargets.isEmpty() && monthTargetDay == null) return dayStart
            if (monthTargetDay != null) {
                if (monthTargetDay != todayDay) {
                    return this.addDays(dayStart, monthTargetDay - todayDay).time
                }
                return dayStart
            }
        }
        // From here the first listed day is the target, or the 1st when no days were given.
        val targetDay = dayTargets.firstOrNull() ?: 1
        // Without a month list, HelperUtils.matchesDate decides from targetDay alone. When it
        // returns null, the result is dayStart's date one year on.
        if (monthTargets.isEmpty()) {
            val match = HelperUtils.matchesDate(targetDay, null, cal, dayStart)
            if (match == null) {
                cal.add(Calendar.YEAR, 1)
            } else {
                cal = match
            }
            return cal.time
        }
        // With a month list, each month yields at most one candidate from matchesDate, and the
        // earliest by Date.compareTo is returned. If none qualifies, the result is dayStart's date
        // one year later.
        val candidates = ArrayList<Calendar>()
        for (month in monthTargets) {
            val candidate = HelperUtils.matchesDate(targetDay, month, cal, dayStart)
            if (candidate != null) candidates.add(candidate)
        }
        var earliest: Date? = null
        for (candidate in candidates) {
            val time = candidate.time
            if (earliest == null || earliest.compareTo(time) > 0) earliest = time
        }
        if (earliest == null) {
            cal.add(Calendar.YEAR, 1)
            return cal.time
        }
        return earliest
    }

    /**
     * target is a PreferenceStore whose pagerView is a ViewPager2. The position is one before the
     * tapped pager's current item, so current item 0 gives -1. It is passed to targetPager.d with
     * true only when targetPager.V is true. The method returns true whether or not anything
     * happened.
     */
    override fun perform(view: View, h2: CommandArguments?): Boolean {
        val pager = view as ViewPager2
        val store = this.target as PreferenceStore
        val position: Int = pager.currentItem - 1
        val targetPager = store.pagerView as ViewPager2
        if (targetPager.V) {
            targetPager.d(position, true)
        }
        return true
    }

    /**
     * Resolves an ImageStyle from state using the content's reference key (null when there is no
     * reference) and content.fallback. The drawable, created with the button's enabled flag,
     * replaces the image only when both style and drawable are non-null; otherwise the current
     * image stays.
     */
    override fun applyState(state: ViewState) {
        val button = this.target as StateImageButton
        val content = button.config.content as PendingConsentChat
        val reference = content.reference
        val style = state.resolve(reference?.key, content.fallback) as ImageStyle?
        if (style != null) {
            val drawable = style.createDrawable(button.context, 0, button.isEnabled)
            if (drawable != null) {
                button.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Mark-read and delete each announce a plural count through the controller's host before
     * calling the view model. Refresh calls the view model with an ActionResultCallback and makes
     * no announcement. Any other MessageListEvent subtype throws NoWhenBranchMatchedException.
     */
    fun handleAction(action: MessageListEvent) {
        val fragment = this.target as MessageListFragment
        if (action is MarkReadAction) {
            val controller = fragment.controller
            // With no controller the announcement is skipped, but the messages are still marked
            // read; delete below behaves the same way.
            if (controller != null) {
                val size = action.messages.size
                val host = controller.host as ListHost
                val resources = (controller.fragment as MessageCenterListFragment).resources
                // The quantity string is picked by message count and receives the count as its
                // format argument as well.
                val quantityString = resources.getQuantityString(2131820547, size, size)
                host.announce(quantityString)
            }
            fragment.listViewModel().markRead(action.messages)
            return
        }
        if (action is DeleteAction) {
            val controller = fragment.controller
            if (controller != null) {
                val size = action.messages.size
                val host = controller.host as ListHost
                val resources = (controller.fragment as MessageCenterListFragment).resources
                val quantityString = resources.getQuantityString(2131820548, size, size)
                host.announce(quantityString)
            }
            fragment.listViewModel().delete(action.messages)
            return
        }
        if (action !is RefreshAction) {
            throw NoWhenBranchMatchedException()
        }
        fragment.listViewModel().refresh(ActionResultCallback(action, 26))
    }


    /**
     * Passes offset, an initial state from AnimationStates.create(0.0f, velocity), the DecaySpec
     * held in target and onStep to SnapAnimations.animateDecay, and returns its outcome.
     */
    override suspend fun animateValue(scope: SendTextHandler, offset: Float, velocity: Float, onStep: (Float) -> Unit): AnimationOutcome {
        return SnapAnimations.animateDecay(scope, offset, AnimationStates.create(0.0f, velocity), this.target as DecaySpec, onStep)
    }

    override fun setEnabled(enabled: Boolean) {
        (this.target as StateImageButton).setEnabled(enabled)
    }

    /**
     * Ensures a fixed subdirectory of the context's cache directory exists. A plain file with that
     * name is deleted first, because mkdirs cannot create a directory where a file stands. target
     * must be an AppContextHolder.
     */
    fun getNetworkCacheDir(): File {
        val context = (this.target as AppContextHolder).context
        val directory = File(context.cacheDir, "lottie_network_cache")
        if (directory.isFile) {
            directory.delete()
        }
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so a hidden button also takes no layout space.
     */
    override fun setVisible(visible: Boolean) {
        val button = this.target as StateImageButton
        button.visibility = if (visible) 0 else 8
    }

    /**
     * getAndSet stores CREATED before the old value is examined, so even the throwing case leaves
     * the state CREATED. Any previous value other than CREATING returns normally.
     */
    fun reset() {
        val state = this.target as AtomicState
        // fails when creation was still in progress
        if (AtomicState.STATE_UPDATER.getAndSet(state, CreationState.CREATED) == CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    /**
     * The window runs from the Calendar that HelperUtils.copyCalendarWithDate gives for day to the
     * result of addDays(day, 1).
     */
    fun dayRange(day: Date): TimeWindow {
        val start = HelperUtils.copyCalendarWithDate(this.target as Calendar, day).time
        val end = this.addDays(day, 1).time
        return TimeWindow(start, end)
    }

    /**
     * Leaves target null. parsePathData needs a non-empty FloatArray assigned to it before use.
     */
    constructor()

    companion object {
        // Builds a name from a fixed prefix, the cleaned key and type.extension, with ".temp" put
        // in front of the extension for temporary files. Characters outside [A-Za-z0-9_] are
        // removed, so "a/b-c.json" becomes "abcjson".
        @JvmStatic
        fun cacheFileName(key: String?, type: ActionCallbackType, isTemp: Boolean): String {
            var extension = type.extension
            if (isTemp) {
                extension = ".temp".plus(extension)
            }
            // A null key throws NullPointerException here.
            var ultimateFileName = key!!.replace(Regex("\\W+"), "")
            // A name longer than 242 minus the extension length is replaced by its MD5 digest in
            // hex. If MD5 is unavailable, the name is cut to that length instead. With a
            // 5-character extension the limit is 237.
            val trim = 242 - extension.length
            if (ultimateFileName.length > trim) {
                val instance: MessageDigest
                try {
                    instance = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    ultimateFileName = ultimateFileName.substring(0, trim)
                    return "lottie_cache_$ultimateFileName$extension"
                }
                val digest = instance.digest(ultimateFileName.toByteArray())
                val sb = StringBuilder()
                for (element in digest) {
                    // %02x gives each byte exactly two lowercase hex digits, negative bytes
                    // included, so the 16-byte digest becomes 32 characters.
                    sb.append(String.format("%02x", element))
                }
                ultimateFileName = sb.toString()
            }
            return "lottie_cache_$ultimateFileName$extension"
        }

        // target must be an ItemContentCache. restoreNonObservable runs in finally, so the
        // previous snapshot state comes back even if the cast fails. The factory then builds
        // content for index from the items' keys, the cache's contentType and an ItemContentLambda
        // that captures index and items.
        @JvmStatic
        fun createItemContent(holder: ChatStartCallback, index: Int): ItemContent {
            val cache = holder.target as ItemContentCache
            val snapshot = SnapshotHelpers.currentSnapshot()
            val readObserver = snapshot?.readObserver()
            val previous = SnapshotHelpers.makeCurrentNonObservable(snapshot)
            // read the items without registering a snapshot read
            val items = try {
                cache.itemsState.value as ItemsSnapshot
            } finally {
                SnapshotHelpers.restoreNonObservable(snapshot, previous, readObserver)
            }
            return cache.factory.create(index, items.keys, cache.contentType, ItemContentLambda(index, items))
        }

        // Parses SVG path data into path nodes, reusing the float array held by the buffer.
        @JvmStatic
        fun parsePathData(buffer: ChatStartCallback, pathData: String): ArrayList<Any> {
            // Nodes come out in source order, one per complete argument group, so "L 1 2 3 4"
            // gives two LineTo nodes.
            val pathNodes = ArrayList<Any>()
            // Characters at or below ' ', which include spaces, tabs and line breaks, are trimmed
            // from both ends. end then bounds all later scanning.
            var end = pathData.length
            var start = 0
            while (start < end && pathData[start].compareTo(' ') <= 0) {
                start++
            }
            while (end > start && pathData[end - 1].compareTo(' ') <= 0) {
                end--
            }
            // count is how many floats of the current command sit at the front of buffer.target.
            // It is reset for every command except z/Z, which never reads it.
            var count = 0
            while (start < end) {
                var command = '\u0000'
                var next = start
                // skip to the next command letter; 'e' belongs to exponents
                while (true) {
                    next = start + 1
                    command = pathData[start]
                    // OR-ing with 0x20 folds ASCII capitals to lower case. The product is
                    // non-positive only for 'a' through 'z', so any letter except e/E is taken as
                    // a command, and digits, signs and punctuation before it are skipped.
                    val lower = command.code or 0x20
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // If no letter appears before end, command becomes NUL and the outer loop ends
                    // through start = next.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    start = next
                }
                if (command == '\u0000') {
                    start = next
                    continue
                }
                // Every command except z/Z reads numbers, starting just after its letter.
                if ((command.code or 0x20) != 122) {
                    count = 0
                    while (true) {
                        // Whitespace before each number is skipped; commas after it are skipped
                        // further down.
                        while (next < end && pathData[next].compareTo(' ') <= 0) {
                            next++
                        }
                        // end index in the upper half, float bits (NaN when none) in the lower half
                        val packed: Long = run parse@{
                            // Running out of text yields NaN, which ends this command's argument
                            // list.
                            if (next == end) {
                                return@parse (next.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 4294967295L)
                            }
                            val textLength = pathData.length
                            var ch = pathData[next].code
                            // Only '-' counts as a sign, so a leading '+' leaves no digits and
                            // yields NaN. A '-' must be followed by a digit or '.'.
                            val negative = ch == '-'.code
                            val digitsStart: Int
                            if (negative) {
                                digitsStart = next + 1
                                if (digitsStart == end) {
                                    return@parse (digitsStart.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 4294967295L)
                                }
                                ch = pathData[digitsStart].code
                                // (c - 48) and 0xFFFF is below 10 only for '0' to '9', because
                                // smaller codes wrap to large values. The same test appears in
                                // each digit loop.
                                if (((ch - 48) and 0xFFFF) >= 10 && ch != '.'.code) {
                                    return@parse (digitsStart.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 4294967295L)
                                }
                            } else {
                                digitsStart = next
                            }
                            var signBits = 0L
                            var index = digitsStart
                            // Integer and fraction digits go into one Long mantissa, and the
                            // decimal point becomes a negative exponent: "12.5" gives mantissa
                            // 125, exponent -1 and digitCount 3.
                            var mantissa = 0L
                            while (index != end) {
                                val digit = ch - 48
                                if ((digit and 0xFFFF) >= 10) {
                                    break
                                }
                                mantissa = mantissa * 10L + digit
                                // ch becomes 0 past the end of the text, so the next digit test
                                // fails.
                                ch = if (++index < textLength) pathData[index].code else 0
                            }
                            val integerEnd = index
                            var digitCount = integerEnd - digitsStart
                            var fractionEnd: Int
                            val fractionStart: Int
                            var exponent: Int
                            // Only one '.' is read, so in "0.5.5" the second '.' ends the first
                            // number and starts .5 as the next. Likewise "10-5" parses as 10 and
                            // -5, because '-' stops the digits.
                            if (integerEnd != end && ch == '.'.code) {
                                fractionStart = integerEnd + 1
                                fractionEnd = fractionStart
                                // four fraction digits at a time
                                while (end - fractionEnd >= 4) {
                                    // Packs four UTF-16 chars into 16-bit lanes of one Long. The
                                    // checks that follow give -1 unless all four are digits, and
                                    // otherwise their four-digit value, which extends the mantissa
                                    // by four decimal places at once.
                                    val chunk = pathData[fractionEnd].code.toLong() or
                                        (pathData[fractionEnd + 1].code.toLong() shl 16) or
                                        (pathData[fractionEnd + 2].code.toLong() shl 32) or
                                        (pathData[fractionEnd + 3].code.toLong() shl 48)
                                    val shifted = chunk - 13511005043687472L
                                    val fourDigits = if ((((chunk + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                                        -1
                                    } else {
                                        ((shifted * 281475406208040961L) ushr 48).toInt()
                                    }
                                    if (fourDigits < 0) {
                                        break
                                    }
                                    mantissa = mantissa * 10000L + fourDigits
                                    fractionEnd += 4
                                }
                                // Fraction digits left over, whether fewer than four remain or a
                                // chunk held a non-digit, are read one at a time.
                                ch = if (fractionEnd < textLength) pathData[fractionEnd].code else 0
                                while (fractionEnd != end) {
                                    val digit = ch - 48
                                    if ((digit and 0xFFFF) >= 10) {
                                        break
                                    }
                                    mantissa = mantissa * 10L + digit
                                    ch = if (++fractionEnd < textLength) pathData[fractionEnd].code else 0
                                }
                                // exponent is minus the number of fraction digits, and subtracting
                                // it adds those digits to digitCount.
                                exponent = fractionStart - fractionEnd
                                digitCount -= exponent
                            } else {
                                fractionEnd = integerEnd
                                fractionStart = fractionEnd
                                exponent = 0
                            }
                            // No digits at all, as in "." or "-.", yields NaN.
                            if (digitCount == 0) {
                                return@parse (fractionEnd.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 4294967295L)
                            }
                            var numberEnd: Int
                            var exponentValue: Int
                            // An 'e' or 'E' starts an exponent with an optional sign. For example,
                            // "1.5e3" gives mantissa 15 and exponent -1 + 3 = 2.
                            if ((ch or 0x20) == 101) {
                                numberEnd = fractionEnd + 1
                                val signChar = if (numberEnd < textLength) pathData[numberEnd].code else 0
                                val negativeExponent = signChar == '-'.code
                                if (negativeExponent || signChar == '+'.code) {
                                    numberEnd = fractionEnd + 2
                                }
                                var exponentChar = pathData[numberEnd].code
                                exponentValue = 0
                                while (numberEnd != end) {
                                    exponentChar -= 48
                                    if ((exponentChar and 0xFFFF) >= 10) {
                                        break
                                    }
                                    // Once the value reaches 1024, further digits are consumed but
                                    // no longer added, which keeps the Int from overflowing on
                                    // very long exponents.
                                    if (exponentValue < 1024) {
                                        exponentValue = exponentValue * 10 + exponentChar
                                    }
                                    exponentChar = if (++numberEnd < textLength) pathData[numberEnd].code else 0
                                }
                                if (negativeExponent) {
                                    exponentValue = -exponentValue
                                }
                                exponent += exponentValue
                            } else {
                                numberEnd = fractionEnd
                                exponentValue = 0
                            }
                            var truncated = false
                            // More than 19 digits may not fit in the Long mantissa, so such inputs
                            // are checked further. Leading zeros are not counted.
                            if (digitCount > 19) {
                                // leading zeros do not count as significant digits
                                var zeroChar = pathData[digitsStart].code
                                var scan = digitsStart
                                while (numberEnd != end && (zeroChar == '0'.code || zeroChar == '.'.code)) {
                                    if (zeroChar == '0'.code) {
                                        digitCount--
                                    }
                                    scan++
                                    zeroChar = if (scan < textLength) pathData[scan].code else 0
                                }
                                // If the number is still too long, the digits are read again only
                                // until the mantissa reaches 10^18. exponent is then set from the
                                // digits left out, and truncated rules out the first conversion
                                // branch below.
                                if (digitCount > 19) {
                                    var digitChar = pathData[digitsStart].code
                                    var position = digitsStart
                                    mantissa = 0L
                                    while (position != integerEnd) {
                                        if (java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) >= 0) {
                                            break
                                        }
                                        digitChar -= 48
                                        mantissa = mantissa * 10L + digitChar
                                        digitChar = if (++position < textLength) pathData[position].code else 0
                                    }
                                    if (java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) >= 0) {
                                        exponent = integerEnd - position + exponentValue
                                    } else {
                                        var fractionChar = pathData[fractionStart].code
                                        var fractionPosition = fractionStart
                                        while (fractionPosition != fractionEnd && java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0) {
                                            fractionChar -= 48
                                            mantissa = mantissa * 10L + fractionChar
                                            fractionChar = if (++fractionPosition < textLength) pathData[fractionPosition].code else 0
                                        }
                                        exponent = fractionStart - fractionPosition + exponentValue
                                    }
                                    truncated = true
                                }
                            }
                            val resultBits: Int
                            // With exponent from -10 to 10 and mantissa at most 16777216, the
                            // mantissa converts to Float exactly, and one multiply or divide by
                            // powersOfTen[|exponent|] gives the value. For example, "12.5" becomes
                            // 125 / powersOfTen[1].
                            if (-10 <= exponent && exponent < 11 && !truncated &&
                                java.lang.Long.compareUnsigned(mantissa, 16777216L) <= 0
                            ) {
                                val powersOfTen = PathParserTables.powersOfTen
                                var value = if (exponent < 0) {
                                    mantissa.toFloat() / powersOfTen[-exponent]
                                } else {
                                    mantissa.toFloat() * powersOfTen[exponent]
                                }
                                if (negative) {
                                    value = -value
                                }
                                resultBits = value.toRawBits()
                            } else if (mantissa == 0L) {
                                resultBits = (if (negative) -0.0f else 0.0f).toRawBits()
                            } else if (-126 <= exponent && exponent < 128) {
                                // fast path: 128-bit product with the power-of-ten mantissa
                                val factor = PathParserTables.mantissas64[exponent + 325]
                                val leadingZeros = java.lang.Long.numberOfLeadingZeros(mantissa)
                                val shifted = mantissa shl leadingZeros
                                val shiftedLow = shifted and 4294967295L
                                val shiftedHigh = shifted ushr 32
                                val factorLow = factor and 4294967295L
                                val factorHigh = factor ushr 32
                                val middle = factorHigh * shiftedLow
                                val product = shiftedHigh * factorHigh +
                                    ((shiftedHigh * factorLow + ((shiftedLow * factorLow) ushr 32) + (middle and 4294967295L)) ushr 32) +
                                    (middle ushr 32)
                                val upperBit = (product ushr 63).toInt()
                                val upper = product ushr (upperBit + 9)
                                var binaryShift = leadingZeros + (upperBit xor 1)
                                val lowBits = product and 0x1ffL
                                // When the low nine bits are all ones, or all zeros with upper
                                // ending in binary 01, the truncated product cannot settle
                                // rounding, so the number is parsed from its text instead.
                                if (lowBits != 511L && (lowBits != 0L || (3L and upper) != 1L)) {
                                    // Rounds by adding one and dropping the lowest bit. A carry
                                    // out of the top resets the fraction and lowers binaryShift by
                                    // one.
                                    var rounded = (upper + 1L) ushr 1
                                    if (rounded >= 9007199254740992L) {
                                        binaryShift--
                                        rounded = 4503599627370496L
                                    }
                                    val fraction = rounded and 0x10000000000000L.inv()
                                    val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - binaryShift
                                    // Only biased exponents 1 to 2046 form a normal Double.
                                    // Anything outside them falls back to String.toFloat on the
                                    // number's text, which includes its '-' because the substring
                                    // starts at next.
                                    if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                        val bits = (biasedExponent shl 52) or fraction
                                        if (negative) {
                                            signBits = Long.MIN_VALUE
                                        }
                                        // The Double is narrowed to Float, so the final rounding
                                        // happens in this conversion.
                                        resultBits = Double.fromBits(bits or signBits).toFloat().toRawBits()
                                    } else {
                                        resultBits = pathData.substring(next, numberEnd).toFloat().toRawBits()
                                    }
                                } else {
                                    resultBits = pathData.substring(next, numberEnd).toFloat().toRawBits()
                                }
                            } else {
                                // Exponents outside -126 to 127 are parsed from text as well.
                                resultBits = pathData.substring(next, numberEnd).toFloat().toRawBits()
                            }
                            (numberEnd.toLong() shl 32) or (resultBits.toLong() and 4294967295L)
                        }
                        // The upper half of packed moves next past the number. A NaN lower half
                        // means no number was read.
                        next = (packed ushr 32).toInt()
                        val num = Float.fromBits((packed and 4294967295L).toInt())
                        if (!num.isNaN()) {
                            val values = buffer.target as FloatArray
                            val index = count
                            count = index + 1
                            values[index] = num
                            // The array doubles as soon as it is full, so the next write always
                            // has room. It must hold at least one element on entry, because the
                            // first write comes before any check.
                            if (count >= values.size) {
                                val grown = FloatArray(count * 2)
                                buffer.target = grown
                                values.copyInto(grown, 0, 0, values.size)
                            }
                        }
                        // Any run of commas after a number is skipped.
                        while (next < end && pathData[next] == ',') {
                            next++
                        }
                        // The argument list ends at the end of the text or at the first thing that
                        // is not a number, usually the next command letter.
                        if (next >= end || num.isNaN()) {
                            break
                        }
                    }
                }
                start = next
                // Read only after parsing, because the array may have been replaced while growing.
                val args = buffer.target as FloatArray
                // Letters that are not path commands, such as 'b' or 'X', pass the command search
                // and throw IllegalArgumentException in the else branch. The exception discards
                // every node built so far.
                when (command) {
                    'A' -> {
                        // Arguments are used in full groups of seven. Leftovers that do not
                        // complete a group are dropped, and a count below seven makes the range
                        // empty. The two flag arguments are true when nonzero.
                        for (ix in 0..count - 7 step 7) {
                            pathNodes.add(
                                ArcTo(
                                    args[ix],
                                    args[ix + 1],
                                    args[ix + 2],
                                    args[ix + 3].compareTo(0.0f) != 0,
                                    args[ix + 4].compareTo(0.0f) != 0,
                                    args[ix + 5],
                                    args[ix + 6]
                                )
                            )
                        }
                    }
                    'C' -> {
                        // Six values per cubic segment, so 12 values give two CubicTo nodes.
                        for (ix in 0..count - 6 step 6) {
                            pathNodes.add(CubicTo(args[ix], args[ix + 1], args[ix + 2], args[ix + 3], args[ix + 4], args[ix + 5]))
                        }
                    }
                    'H' -> {
                        // One node per value, with no grouping.
                        for (ix in 0..count - 1) {
                            pathNodes.add(HorizontalTo(args[ix]))
                        }
                    }
                    'L' -> {
                        for (ix in 0..count - 2 step 2) {
                            pathNodes.add(LineTo(args[ix], args[ix + 1]))
                        }
                    }
                    'M' -> {
                        // The first pair becomes the MoveTo and every further pair an implicit
                        // LineTo, as SVG path data specifies. Fewer than two values add nothing.
                        val last = count - 2
                        if (last >= 0) {
                            pathNodes.add(MoveTo(args[0], args[1]))
                            for (ix in 2..last step 2) {
                                pathNodes.add(LineTo(args[ix], args[ix + 1]))
                            }
                        }
                    }
                    'Q' -> {
                        for (ix in 0..count - 4 step 4) {
                            pathNodes.add(QuadTo(args[ix], args[ix + 1], args[ix + 2], args[ix + 3]))
                        }
                    }
                    'S' -> {
                        for (ix in 0..count - 4 step 4) {
                            pathNodes.add(SmoothCubicTo(args[ix], args[ix + 1], args[ix + 2], args[ix + 3]))
                        }
                    }
                    'T' -> {
                        for (ix in 0..count - 2 step 2) {
                            pathNodes.add(SmoothQuadTo(args[ix], args[ix + 1]))
                        }
                    }
                    'V' -> {
                        for (ix in 0..count - 1) {
                            pathNodes.add(VerticalTo(args[ix]))
                        }
                    }
                    'Z', 'z' -> {
                        // Close takes no arguments. Numbers written after z are skipped by the
                        // next command search.
                        pathNodes.add(Close.INSTANCE)
                    }
                    'a' -> {
                        for (ix in 0..count - 7 step 7) {
                            pathNodes.add(
                                RelativeArcTo(
                                    args[ix],
                                    args[ix + 1],
                                    args[ix + 2],
                                    args[ix + 3].compareTo(0.0f) != 0,
                                    args[ix + 4].compareTo(0.0f) != 0,
                                    args[ix + 5],
                                    args[ix + 6]
                                )
                            )
                        }
                    }
                    'c' -> {
                        for (ix in 0..count - 6 step 6) {
                            pathNodes.add(RelativeCubicTo(args[ix], args[ix + 1], args[ix + 2], args[ix + 3], args[ix + 4], args[ix + 5]))
                        }
                    }
                    'h' -> {
                        for (ix in 0..count - 1) {
                            pathNodes.add(RelativeHorizontalTo(args[ix]))
                        }
                    }
                    'l' -> {
                        for (ix in 0..count - 2 step 2) {
                            pathNodes.add(RelativeLineTo(args[ix], args[ix + 1]))
                        }
                    }
                    'm' -> {
                        // Works like 'M': a RelativeMoveTo first, then a RelativeLineTo for each
                        // further pair.
                        val last = count - 2
                        if (last >= 0) {
                            pathNodes.add(RelativeMoveTo(args[0], args[1]))
                            for (ix in 2..last step 2) {
                                pathNodes.add(RelativeLineTo(args[ix], args[ix + 1]))
                            }
                        }
                    }
                    'q' -> {
                        for (ix in 0..count - 4 step 4) {
                            pathNodes.add(RelativeQuadTo(args[ix], args[ix + 1], args[ix + 2], args[ix + 3]))
                        }
                    }
                    's' -> {
                        for (ix in 0..count - 4 step 4) {
                            pathNodes.add(RelativeSmoothCubicTo(args[ix], args[ix + 1], args[ix + 2], args[ix + 3]))
                        }
                    }
                    't' -> {
                        for (ix in 0..count - 2 step 2) {
                            pathNodes.add(RelativeSmoothQuadTo(args[ix], args[ix + 1]))
                        }
                    }
                    'v' -> {
                        for (ix in 0..count - 1) {
                            pathNodes.add(RelativeVerticalTo(args[ix]))
                        }
                    }
                    else ->
                        throw java.lang.IllegalArgumentException("Unknown command for: $command")
                }
            }
            return pathNodes
        }
    }
}
