/*
 * Bundles many small callbacks into one Function1 class. The tag fixed at construction picks a
 * branch in invoke, which casts subject and extra to the values that branch captured and casts p1
 * to its argument type. The branches cover placement, camera config merging, state writes,
 * drawing, accessibility semantics, font resolution against a lock-guarded shared cache, session
 * shutdown, header building and message sync. A tag-19 instance builds a tag-20 instance to do its
 * drawing. The constructor arguments must match what the tag's branch expects, because a mismatch
 * fails only when invoke runs, as a ClassCastException.
 */
package app.dispatch3

import android.graphics.Typeface
import android.webkit.JsPromptResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.P_2
import app.actions.ActionLambda
import app.audience.UpdateManager
import app.bytes.ByteSource
import app.cache.DrawCacheScope
import app.camera.CameraUseCase
import app.cameraconfig.ConfigPair
import app.cameracore.CameraInfoSource
import app.cameracore.MergedConfig
import dorveno.ShowCallRecordingConsent
import app.chat.session.ChatSession
import app.chat.ui3.ModalRefreshTarget
import app.collections.ImageOccurrence
import app.core.Rendering
import app.coroutines.Continuation2
import app.coroutinex.LaunchMode
import app.coroutinex.Launcher
import app.drawing.ContentScope
import app.drawscope.DrawingScope
import app.errors.Errors
import app.events.Event
import app.flow2.MessageStore
import app.flow2.MessageSync
import app.fontcache.FontCache
import app.fonts.AppSupportState
import app.support2.AppUtils
import app.fonts.CacheKey
import app.fonts.DefaultFamily
import app.fonts.FontCacheEntry
import app.fonts.FontCacheValue
import app.fonts.FontDeferred
import app.fonts.FontLoadStarted
import app.fonts.FontLoop
import app.fonts.FontRequest
import app.fonts.FontResult
import app.fonts.FontSource
import app.fonts.LoadedFamily
import app.fonts.NamedFamily
import app.fonts.WeightValue
import app.form.ColorProvider
import app.form.EditLoop
import app.form.FormState
import app.form.ModuleRequest
import app.form.OutlineNode
import app.form.SheetHost
import app.form.SheetScale
import app.form.SliderValueState
import app.geometry.PackedSize
import app.graphics.ColorValue
import app.graphics.LayerProperties
import app.graphics.LayerScope
import app.graphics.OutlinePath
import app.graphics.ShapeOutline
import app.graphics.ShapeSpec
import app.graphics.SolidFill
import app.handlerscope.CoroutineScopeHolder
import app.holders.Combined
import app.holders.Holder
import app.http.HeaderBuilder
import app.http.HeaderValue
import app.lambdas.DrawBlock
import app.layout.Loc
import app.runtime.FloatValue
import app.runtime.MutableValue
import app.runtime.SessionHolder
import app.runtime.SessionState
import app.runtime.ValueGroupHolder
import app.runtime.ValueState
import app.samples.Sample
import app.semantics.LabeledAction
import app.semantics.SemanticsConfig
import app.semantics.SemanticsKeys
import app.semantics.SemanticsSetters
import app.spec.Spec
import app.state.ScaleSource
import app.state.StateValue
import app.statehold.SampleJob
import app.statehold.StateHolder
import com.bumptech.glide.manager.d_2
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.pipeline.Field
import com.google.firebase.firestore.pipeline.evaluation.EvaluationContext
import com.urbanairship.cache.CacheEntity
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.webviewflutter.ResultCompat
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult
import uk.elvivel.pathfinder.MainActivity

/**
 * The tag selects one branch of invoke; subject and extra hold that branch's captured values, and
 * their meaning and type change with the tag. Any tag outside 0 to 28 falls through to the else
 * branch.
 */
class DispatchLambda(@JvmField val tag:Int, @JvmField val subject:Any?, @JvmField val extra:Any?):Function1<Any?, Any?> {

    /**
     * Builds a tag-18 instance with scale as subject and size as extra, which is the layout branch
     * 18 reads them in.
     */
    constructor(host:SheetHost, scale:ScaleSource, size:MutableValue):this(18, scale, size)

    /**
     * Builds a tag-28 instance with the list as subject and the store as extra; branch 28 reads
     * them back in that order, swapped relative to this parameter list.
     */
    constructor(store:MessageStore, list:List<*>):this(28, list, store)

    /**
     * Returns Unit for branches that only cause effects, and the computed value (config, slider
     * state, font result, text) for the others.
     */
    override fun invoke(p1:Any?):Any? {
        return when(tag) {
            0 -> {
                // Both lists are optional. A null list is skipped, while an empty list simply
                // places nothing.
                val optional = this.subject as List<Pair<Loc, Rendering>>?
                val optional2 = this.extra as List<Pair<Loc, Function0<Rendering>?>>?
                val _this = p1 as Placeable.PlacementScope
                // Each fixed rendering's packed value is passed to h with its location.
                if(optional != null) for(pair in optional) Placeable.PlacementScope.h(_this, pair.first, pair.second.packedValue)
                if(optional2 != null) for(pair in optional2) {
                    val function = pair.second
                    // Lazy entries are computed at placement time; a null producer passes 0L as
                    // the packed value.
                    Placeable.PlacementScope.h(_this, pair.first, if(function != null) function().packedValue else 0L)
                }
                Unit
            }
            // Forwards the manager, the cache entry and the continuation unchanged; the result is
            // whatever deleteEntry returns.
            1 -> UpdateManager.deleteEntry(this.subject as UpdateManager, this.extra as CacheEntity, p1 as Continuation2<*>?)
            2 -> {
                val logs = this.subject as ModalRefreshTarget
                val modal = this.extra as ShowCallRecordingConsent
                // The consent dialog is shown only when the callback receives true; false does
                // nothing.
                if(p1 as Boolean) logs.presenter.showConsent(modal.context, modal.lanlaNixChat, modal.question, modal.providedFields)
                Unit
            }
            3 -> {
                (this.subject as CoroutineScopeHolder).handler.removeCallbacks(this.extra as Runnable)
                Unit
            }
            4 -> {
                // Uses -1 as a "not set yet" sentinel, so only the first match ever writes its
                // start here.
                val firstStart = this.subject as Ref.IntRef
                val nextStart = this.extra as Ref.IntRef
                val result = p1 as MatchResult
                if(firstStart.element == -1) firstStart.element = result.range.first
                // Always moves to one past the latest match. For matches at 3..5 and then 10..12,
                // firstStart ends at 3 and nextStart at 13.
                nextStart.element = result.range.last + 1
                ""
            }
            // Returns an empty string for every match it sees.
            5 -> {
                val variable = this.subject as HashMap<CameraUseCase, ConfigPair>
                val _this = this.extra as CameraInfoSource
                val useCase = p1 as CameraUseCase
                // A use case missing from the map throws IllegalArgumentException instead of
                // merging with nulls.
                val pair = variable[useCase] ?: throw IllegalArgumentException("Required value was null.")
                // Merges using the camera info and both halves of the stored pair, in pair order.
                val mergedConfig:MergedConfig = useCase.mergeConfigs(_this, pair.first, pair.second)
                mergedConfig
            }
            6 -> {
                val _this = this.subject as P_2<Any?>
                val variable = this.extra as Ref.BooleanRef
                val value = _this.value
                // Writes when the one-shot flag is still set, or when the new value differs from
                // the current one. Null replacing null is skipped unless the flag forces the
                // write.
                if(variable.element||(value == null&&p1 != null)||(value != null&&value != p1)) {
                    // Clearing the flag here means only the first call is forced; later calls
                    // write only on change.
                    variable.element = false
                    _this.value = p1
                }
                Unit
            }
            7 -> {
                (this.subject as P_2<Any?>).value = (this.extra as Function1<Any?, Any?>)(p1)
                Unit
            }
            8 -> {
                val block = this.subject as Function0<*>
                val valueCallback = this.extra as Function0<Boolean>?
                val event = p1 as Event
                // The block always runs before the close decision.
                block()
                // A null callback counts as true, so the event is closed unless a callback exists
                // and returns false.
                if(valueCallback?.invoke()?:true) event.close()
                Unit
            }
            // Passes the field, the evaluation context and the document to a, and returns its
            // result.
            9 -> Field.a(this.subject as Field, this.extra as EvaluationContext, p1 as MutableDocument)
            10 -> {
                val scope = this.subject as CoroutineScope
                val state = this.extra as FormState
                val target = p1 as Float
                // Starts an EditLoop toward the target value in the captured scope without waiting
                // for it; this lambda returns at once.
                Launcher.launch(scope, null, null, EditLoop(state, target, null), 3)
                Unit
            }
            11 -> {
                val path = this.subject as OutlinePath
                val node = this.extra as OutlineNode
                // Draws the wrapped content first, so the filled path is painted on top of it.
                val scope = p1 as ContentScope
                scope.drawContent()
                // Requires the node's color state to be set; a null state throws
                // NullPointerException here.
                val colorState:StateValue = node.colorState!!
                val color = (colorState.current() as ColorValue).value
                // Fills the whole path with the current color at draw time, so a color change
                // shows on the next redraw.
                DrawingScope.drawPath(scope, path, SolidFill(color), 0.0f, null, 60)
                Unit
            }
            12 -> {
                val layout = this.subject as FormState
                val progressState = this.extra as StateValue
                val scope = p1 as LayerScope
                // Reads the sheet's current drag offset as a float.
                val offset = (layout.draggable.offset as FloatValue).floatValue()
                // the layer height sits in the low 32 bits of the packed size
                val height = Float.fromBits((0xffffffffL and (scope as LayerProperties).size).toInt())
                // Skips the transform when the offset or height is NaN, or the height is 0, so the
                // division below never runs with those values.
                if(!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val progress = (progressState.current() as Number).toFloat()
                    // Both scale factors come from the same progress value, read from
                    // progressState at this point.
                    val offsetX = SheetScale.scaleX(scope, progress)
                    val pixelHolder = scope as LayerProperties
                    pixelHolder.setScaleX(offsetX)
                    pixelHolder.setScaleY(SheetScale.scaleY(scope, progress))
                    // Pivots horizontally at the center and vertically at (offset + height) /
                    // height. For an offset of 50 and a height of 200 that is 1.25, a quarter
                    // height below the layer's bottom edge.
                    pixelHolder.setTransformOrigin(ShapeOutline.packOrigin(0.5f, (offset+height)/height))
                }
                Unit
            }
            13 -> {
                val title = this.subject as String
                val handler = this.extra as Function0<*>
                val listener1 = p1 as SemanticsPropertyReceiver
                // Sets the node's index to 1.0 and its description to the captured title.
                SemanticsSetters.setIndex(listener1, 1.0f)
                SemanticsSetters.setDescription(title, listener1)
                // Wraps the handler as the click action with a null label, so activating the node
                // calls the handler.
                val action = ActionLambda(handler, 2)
                val key = SemanticsKeys.onClick
                val labeledAction = LabeledAction(null, action)
                (listener1 as SemanticsConfig).set(key, labeledAction)
                Unit
            }
            14 -> {
                val state = this.subject as StateHolder
                val listener = this.extra as Holder
                val holder = p1 as Holder
                // Pairs the captured holder (first) with the incoming one (second) and publishes
                // the pair through the state holder.
                val value = Combined(listener, holder)
                state.state.value = value
                Unit
            }
            15 -> {
                val onFinished = this.subject as Function0<Unit>
                val range = this.extra as Spec
                // Expects a list whose first element is a Float and second an Int; a shorter list
                // or other types throw here.
                val list = p1 as List<*>
                val value = list[0] as Float
                val steps = list[1] as Int
                // Returns a new slider state on each call; nothing is cached.
                SliderValueState(value, steps, onFinished, range)
            }
            16 -> {
                val attachType = this.subject as ChatSession
                val observer = this.extra as String
                val active = p1 as Boolean
                // Records the latest flag under the captured key, overwriting any earlier value
                // for that key.
                attachType.activeStates[observer] = active
                // Calls onActive on every true report, including repeats, and never on false; a
                // null onActive is skipped.
                if(active) attachType.onActive?.invoke()
                Unit
            }
            17 -> {
                val batch = this.extra as ModuleRequest
                val crit = p1 as Sample
                // Launches a SampleJob for this sample and request in the captured scope and
                // returns without waiting.
                Launcher.launch(this.subject as CoroutineScope, null, null, SampleJob(crit, batch, null), 3)
                Unit
            }
            18 -> {
                val scaleProvider = this.subject as ValueState
                val state = this.extra as MutableValue
                val size = p1 as PackedSize
                // The scale is read at call time, so each callback uses the current scale.
                val scale = (scaleProvider.value as Number).toFloat()
                // width in the high 32 bits, height in the low 32 bits
                val width = Float.fromBits((size.packed shr 32).toInt()) * scale
                // Scales both sides by the same factor, e.g. 100 by 50 at scale 2 gives 200 by
                // 100.
                val height = Float.fromBits((size.packed and 0xffffffffL).toInt()) * scale
                // Compares both halves with the stored size and writes only when one differs, so
                // an unchanged size causes no state write.
                if(Float.fromBits(((state.value as PackedSize).packed shr 32).toInt()) != width
                    || Float.fromBits(((state.value as PackedSize).packed and 0xffffffffL).toInt()) != height) {
                    // Repacks in the same layout as it unpacks: width in the high 32 bits, height
                    // masked into the low 32 bits.
                    val packed = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
                    state.value = PackedSize(packed)
                }
                Unit
            }
            19 -> {
                val _this = this.subject as ShapeSpec
                val legend = this.extra as ColorProvider
                val chartState = p1 as DrawCacheScope
                // Builds the outline from the current size and layout direction, so it is rebuilt
                // whenever this cache block runs again.
                val y = _this.createOutline(chartState.params.size(), chartState.params.getLayoutDirection(),
                    chartState)
                // Registers a tag-20 instance holding the new outline and the color provider as
                // the draw step, and returns onDraw's result.
                DispatchLambda(20, y, legend).run{chartState.onDraw(DrawBlock(this, 10))}
            }
            20 -> {
                val layout = this.subject as ShapeOutline
                // Asks the provider for the color on each draw rather than caching it with the
                // outline.
                ShapeOutline.draw(p1 as DrawingScope, layout, (this.extra as ColorProvider).color())
                Unit
            }
            21 -> {
                val cacheLoop = this.subject as ValueGroupHolder
                val listener = this.extra as ImageOccurrence?
                cacheLoop.record(p1)
                listener?.receive(p1)
                Unit
            }
            22 -> {
                val _this = this.subject as SessionHolder
                var throwable = p1 as Throwable?
                var throwable2 = this.extra as Throwable?
                synchronized(_this.lock) {
                    if(throwable2 != null) {
                        if(throwable != null) {
                            // A CancellationException argument is dropped, so it is never attached
                            // to the stored cause.
                            if(throwable is CancellationException) throwable = null
                            // Any other argument is attached to the stored throwable through
                            // Errors.addSuppressed, and the stored throwable stays the reported
                            // cause.
                            if(throwable != null) Errors.addSuppressed(throwable2, throwable)
                        }
                    }
                    else throwable2 = null
                    // With no stored throwable the cause is null, whatever p1 was.
                    _this.closeCause = throwable2
                    // The session always ends in ShutDown, with or without a cause.
                    _this.stateFlow.update(null, SessionState.ShutDown)
                }
                Unit
            }
            23 -> {
                val _this = this.subject as AppSupportState
                val request = this.extra as FontRequest
                val resolveDefault = p1 as Function1<*, *>
                val requestExecutor = _this.requestExecutor
                val platformFontLoader = _this.platformFontLoader
                val loader = _this.loader
                val font = request.family
                var result:Any?
                if(font !is FontSource) {
                    result = null
                } else {
                    var list = font.fonts
                    val fontWeight = request.weight
                    val fontStyle = request.style
                    // An exact match needs the requested weight and a style of 0.
                    var filteredFonts = list.filter{ it.weight == fontWeight && fontStyle == 0 }
                    if(filteredFonts.isEmpty()) {
                        val styleMatches = list.filter{ fontStyle == 0 }
                        if(styleMatches.isNotEmpty()) list = styleMatches
                        // The comparison with REGULAR and MEDIUM picks which direction to search
                        // first for the nearest weight.
                        val order = fontWeight.compareTo(WeightValue.REGULAR)
                        val p = fontWeight.weight
                        // no exact match: take the nearest available weight
                        if(order<0) {
                            var nearest1:WeightValue? = null
                            var nearest2:WeightValue? = null
                            for(item in list) {
                                val b = item.weight
                                val weight = b.weight
                                if(weight<p) {
                                    if(nearest1 == null||weight>(nearest1.weight)) nearest1 = b
                                }
                                else if(weight<=p) {
                                    nearest1 = b
                                    nearest2 = nearest1
                                    break
                                }
                                else if(nearest2 == null||weight<(nearest2.weight)) nearest2 = b
                            }
                            // Falls back to the closest heavier weight only when no lighter one
                            // exists.
                            if(nearest1 == null) nearest1 = nearest2
                            val chosen = nearest1
                            filteredFonts = list.filter{ it.weight == chosen }
                        } else {
                            val medium = WeightValue.MEDIUM
                            // Above MEDIUM the preference flips: the closest heavier weight wins,
                            // and the closest lighter one is used only if nothing heavier exists.
                            if(fontWeight.compareTo(medium)>0) {
                                var nearest1:WeightValue? = null
                                var nearest2:WeightValue? = null
                                for(item in list) {
                                    val b = item.weight
                                    val weight = b.weight
                                    if(weight<p) {
                                        if(nearest1 == null||weight>(nearest1.weight)) nearest1 = b
                                    }
                                    else if(weight<=p) {
                                        nearest1 = b
                                        nearest2 = nearest1
                                        break
                                    }
                                    else if(nearest2 == null||weight<(nearest2.weight)) nearest2 = b
                                }
                                if(nearest2 != null) nearest1 = nearest2
                                val chosen = nearest1
                                filteredFonts = list.filter{ it.weight == chosen }
                            } else {
                                // Between REGULAR and MEDIUM, only weights up to MEDIUM are
                                // considered first, preferring the nearest one above the request.
                                var nearest1:WeightValue? = null
                                var nearest2:WeightValue? = null
                                for(item in list) {
                                    val b = item.weight
                                    if(b.weight <= medium.weight) {
                                        val weight = b.weight
                                        if(weight<p) {
                                            if(nearest1 == null||weight>(nearest1.weight)) nearest1 = b
                                        }
                                        else if(weight<=p) {
                                            nearest1 = b
                                            nearest2 = nearest1
                                            break
                                        }
                                        else if(nearest2 == null||weight<(nearest2.weight)) nearest2 = b
                                    }
                                }
                                if(nearest2 != null) nearest1 = nearest2
                                val chosen = nearest1
                                filteredFonts = list.filter{ it.weight == chosen }
                                // If nothing up to MEDIUM matched, the search repeats over weights
                                // of MEDIUM and above, again preferring heavier.
                                if(filteredFonts.isEmpty()) {
                                    val lowest = WeightValue.MEDIUM
                                    var nearest3:WeightValue? = null
                                    var nearest4:WeightValue? = null
                                    for(item in list) {
                                        val b = item.weight
                                        if(lowest == null||b.weight.compareTo(lowest.weight)>=0) {
                                            val weight = b.weight
                                            if(weight<p) {
                                                if(nearest3 == null||weight>(nearest3.weight)) nearest3 = b
                                            }
                                            else if(weight<=p) {
                                                nearest3 = b
                                                nearest4 = nearest3
                                                break
                                            }
                                            else if(nearest4 == null||weight<(nearest4.weight)) nearest4 = b
                                        }
                                    }
                                    if(nearest4 != null) nearest3 = nearest4
                                    val chosen2 = nearest3
                                    filteredFonts = list.filter{ it.weight == chosen2 }
                                }
                            }
                        }
                    }
                    val cache = requestExecutor.cache
                    val pair:Pair<List<*>?, Any?>
                    // With no candidate font, the loader is asked for the whole request instead.
                    if(filteredFonts.size > 0) {
                        val filteredFont = filteredFonts[0]
                        var typeface1:Any? = null
                        var cached = false
                        // Looks up the successes map first, then the failures map, under the cache
                        // lock. A recorded failure counts as a hit, so a font that failed before
                        // is not loaded again.
                        synchronized(cache.lock) {
                            val key = CacheKey(filteredFont)
                            val cacheEntry = cache.entries.get(key) as FontCacheEntry? ?: cache.failures.find(key) as FontCacheEntry?
                            if(cacheEntry != null) {
                                typeface1 = cacheEntry.value
                                cached = true
                            }
                        }
                        if(!cached) {
                            // The platform loader is tried first; if it throws, the request-level
                            // loader supplies the value.
                            typeface1 = try {
                                platformFontLoader.load(filteredFont)
                            }
                            catch (e:Exception) {
                                loader.invoke(request)
                            }
                            val key = CacheKey(filteredFont)
                            // A null value is stored in the failures map and a non-null one in the
                            // entries map, under the same lock as the lookup. The lock is released
                            // during loading, so two threads can both load and write the same key.
                            synchronized(cache.lock) {
                                // We got null back from the loader. Cache this as a "we failed" entry
                                if (typeface1 == null) {
                                    cache.failures.set(key, FontCacheEntry(null))
                                } else {
                                    cache.entries.put(key, FontCacheEntry(typeface1))
                                }
                            }
                        }
                        // A cached or loaded null still falls back to the request-level loader
                        // before synthesis.
                        val typeface = typeface1?:loader.invoke(request)
                        val filteredFont1 =
                        AppUtils.applySynthesis(request.synthesis, typeface, filteredFont, request.weight, request.style)
                        pair = Pair(null, filteredFont1)
                    } else {
                        val filteredFont1 = loader.invoke(request)
                        pair = Pair(null, filteredFont1)
                    }
                    val list1 = pair.first
                    val typeface2 = pair.second
                    if(list1 == null) {
                        // The boolean passed with the typeface to FontResult is true here.
                        result = FontResult(typeface2, true)
                    }
                    else{
                    result = FontDeferred(FontLoadStarted(list1, typeface2, request,
                    requestExecutor.cache, resolveDefault, platformFontLoader).also {
                    Launcher.launch(requestExecutor.scope, null, LaunchMode.UNDISPATCHED, FontLoop(it, null), 1)
                    })}
                }
                // Reached when the family is not a FontSource; builds a result straight from the
                // family instead.
                if(result == null) {
                    val owner = _this.typefaceSource.owner
                    val family = request.family
                    val fontStyle = request.style
                    val fontWeight = request.weight
                    // A null or default family and a named family go through d_2.i, with a null
                    // name or the family's name. A loaded family uses its stored typeface. Any
                    // other kind yields null, which throws just below.
                    val fontResult:FontResult? = if(family != null && family !is DefaultFamily) {
                        if(family is NamedFamily) FontResult(d_2.i(family.name, fontWeight, fontStyle), true)
                        else if(family is LoadedFamily) FontResult(family.typeface.value as Typeface?, true)
                        else null
                    } else FontResult(d_2.i(null, fontWeight, fontStyle), true)
                    result = fontResult ?: throw IllegalStateException("Could not load font")
                }
                result
            }
            24 -> {
                val cache = this.subject as FontCache
                val request = this.extra as FontRequest
                val font = p1 as FontCacheValue
                synchronized(cache.lock) {
                    // Only cacheable results are kept. Otherwise any earlier entry for the same
                    // request is removed, so a stale value is not served.
                    if(font.isCacheable()) cache.results.put(request, font)
                    else cache.results.remove(request)
                }
                Unit
            }
            // Passes the client, the prompt result and the callback to j and returns its result.
            25 -> WebChromeClientProxyApi.WebChromeClientImpl.j(this.subject as WebChromeClientProxyApi.WebChromeClientImpl, this.extra as JsPromptResult, p1 as ResultCompat)
            26 -> {
                val header = this.subject as HeaderValue
                val string = this.extra as ByteSource
                val headerBuilder = p1 as HeaderBuilder
                // Appends the captured header values first and the source's own headers after
                // them, so the builder holds both in that order.
                headerBuilder.appendAll(header)
                headerBuilder.appendAll(string.headers())
                Unit
            }
            // Processes the captured channel with the fixed "trigger_temp_chid" string as the
            // third argument and the continuation passed through.
            27 -> MessageSync.processChannel(this.subject as MessageStore, this.extra as String, "trigger_temp_chid", p1 as Continuation2<*>?)
            // Reads the store from extra and the list from subject, matching the tag-28
            // constructor.
            28 -> MessageSync.processList(this.extra as MessageStore, this.subject as List<*>, p1 as Continuation2<*>?)
            else -> {
                val activity = this.subject as MainActivity
                val result = this.extra as MethodChannel.Result
                // Reports the "canceling" state to the activity first, then answers the channel
                // call with "Canceling".
                MainActivity.reportState(activity, null, "canceling", null, 5)
                result.success("Canceling")
                Unit
            }
        }
    }
}
