/*
 * Holds two untyped slots, primary and secondary, whose contents are set by whichever constructor
 * runs. Each operation casts those slots back to the types its matching constructor stored. The
 * operations cover RSA key-pair creation in the Android key store and AES key unwrapping, QR
 * finder and alignment pattern detection with perspective grid sampling, and annotation reading
 * from protobuf into constant values. They also cover extended button sizing, window insets for a
 * constraint layout, media controller callback bookkeeping, header list edits, work stopping, a
 * fling animation and a wake lock toggle. A method called on a holder built by a non-matching
 * constructor fails at the cast. Some methods rewrite the slots: detect stores the point callback
 * in secondary for sampleGrid, animateToHeight replaces both slots when its velocity test passes,
 * and updateWakeLock fills secondary lazily.
 */
package app.camera.stream

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteConstraintException
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.os.RemoteException
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.A0_2
import androidx.core.view.E0_2
import androidx.core.view.W_2
import androidx.core.view.x_2
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import animation.AnimationState
import animation.AnimationStates
import animation.AnimationVector
import annotations.AnnotationDescriptorImpl
import barcode.DecodeHintType
import barcode.FormatException
import barcode.NotFoundException
import bitmap.PointBase as ResultPoint
import bitmap.PointCallback as ResultPointCallback
import builtins.FqNames
import builtins.KotlinBuiltIns
import checks.Preconditions
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.urbanairship.UAirship
import constants.AnnotationValue
import constant.values.ArrayValue
import constants.ByteValue
import constants.CharValue
import constant.values.ConstantValue
import constants.EnumValue
import constants.ErrorValue
import constants.IntValue
import constants.KClassValue
import constant.values.LongValue
import constants.ScalarValue
import constant.values.ShortValue
import constant.values.StringValue
import constants.TypedArrayValue
import constants.UnsignedValue
import contracts.SharedContract
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ClassifierDescriptor
import descriptors.ModuleDescriptor
import descriptors.SourceElements
import descriptorsimpl.ConstructorDescriptorImpl
import qrcode.detector.FinderPattern as AlignmentPattern
import qrcode.detector.FinderPatternFinder as AlignmentPatternFinder
import detector.CenterComparator
import detector.FinderPattern
import dimensions.Dimension
import dimensions.Margins
import enums.EnumOrdinals
import enums.TargetNames
import errors.ErrorUtils
import executors.TaskExecutor
import fab.ContentSize
import fabsize.FabSize
import detector.FinderPatternFinder
import flowmaps.MappedFlow
import flows.FlowOps
import flows.StateFlowImpl
import futures.FutureCallback
import graphics.Insets
import headers.HeadersBuilder
import bits.BitGrid as BitMatrix
import imaging.DetectorResult
import imaging.PerspectiveTransform
import insets.InsetContext
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal
import jobs.Builders
import jobs.Job
import jobs.JobSupport
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import lambdas.DispatchLambda
import layouts.InsetConstraintLayout
import lookup.ClassLookup
import metadata.Flags
import metadata.NameResolver
import modifier.ModifierNode
import names.Name
import nodes.DelegatingNode
import nodes.GlobalPositionAwareNode
import nodes.LayoutState
import nodes.NodeUtils
import numeric.FloatOps
import processing.OutConfig
import processing.SurfaceOutput
import processing.SurfaceProcessorInternal
import proto.AnnotationProto
import proto.ArgumentProto
import proto.ArgumentValueProto
import proto.ValueType
import push.PushManager
import refresh.AnimationCoroutine
import refresh.AnimationDefaults
import resolve.DescriptorUtils
import resolver.NameResolverUtil
import snapshothelpers.SnapshotHelpers
import snapshots.Snapshot
import storage.StorageManager
import sync.ManagedRunnable
import types.KotlinType
import vectors.MutableVector
import versions.Version
import buffers.SizedBuffer
import work.Processor
import work.StartStopToken
import workutils.StopWorkRunnable

/**
 * Each interface method reads the slots as concrete types. getHeight, getWidth, the padding
 * getters and getLayoutParams expect the extended-button pair. onApplyWindowInsets expects an
 * InsetContext and an InsetConstraintLayout. The FutureCallback methods expect an OutConfig in
 * primary and a LinkedStateHolder in secondary.
 */
open class SharedStateHolder : x_2, FabSize, SharedContract, FutureCallback<Any?> {
    /**
     * First slot. Depending on the constructor it holds the key alias string, the scanned
     * BitMatrix, a ModuleDescriptor, a media controller, a Processor, a Context or other values.
     * animateToHeight overwrites it with the Job it launches, so the next fling can cancel that
     * job.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. detect overwrites it with the result point callback from the hints before
     * calling sampleGrid. animateToHeight replaces it with a fresh AnimationState, and
     * updateWakeLock stores the wake lock here the first time it is enabled.
     */
    @JvmField
    var secondary: Any? = null

    constructor(obj: Any?) {
        this.primary = obj
    }

    constructor(obj1: Any?, obj2: Any?) {
        this.primary = obj1
        this.secondary = obj2
    }

    /** Stores the arguments in reverse order: the first one becomes [secondary]. */
    constructor(second: Any?, first: Any?, reversed: Boolean) {
        this.secondary = second
        this.primary = first
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
    )
    /**
     * The Context goes into secondary before storageKeyAlias runs, because that method reads the
     * package name from it. The alias goes into primary before buildKeyGenSpec, which reads it
     * back. A key pair is generated only when the alias has no key yet, so repeated construction
     * reuses the stored pair.
     */
    constructor(context: Context) {
        secondary = context
        val keyAlias = storageKeyAlias()
        primary = keyAlias
        // The AndroidKeyStore type takes no input stream, so load(null) just initializes it for
        // lookups.
        val keyStore =
                KeyStore
                        .getInstance(STORAGE_CIPHER_GENERATOR_ANDROID_PROVIDER)
                        .apply { load(null) }
        if (keyStore.getKey(keyAlias, null) == null) {
            // The current default locale is saved so the finally block can put it back even if key
            // generation throws.
            val originalLocale = Locale.getDefault()
            try {
                // English stays the default locale, in both the JVM and the resources
                // configuration of secondary's Context, for the whole generation step and is reset
                // in finally.
                applyLocale(Locale.ENGLISH)

                val start: Calendar = Calendar.getInstance()
                val end: Calendar = Calendar.getInstance()
                // Validity window runs from now until 25 years later; both calendars become the
                // certificate's not-before and not-after dates in buildKeyGenSpec.
                end.add(Calendar.YEAR, 25)

                // With the AndroidKeyStore provider, generating the pair stores it under the alias
                // named in the spec, so the returned KeyPair object is not kept here; unwrapKey
                // later loads the private key by that alias.
                KeyPairGenerator
                        .getInstance("RSA", STORAGE_CIPHER_GENERATOR_ANDROID_PROVIDER)
                        .apply { initialize(buildKeyGenSpec(start, end)) }
                        .generateKeyPair()
            } finally {
                applyLocale(originalLocale)
            }
        }
    }

    /**
     * Selects contents by a numeric kind. For example, kind 28 stores two AtomicLong counters
     * starting at zero. A kind with no branch, such as 0, stores an empty set and an empty map.
     */
    constructor(kind: Int) {
        when (kind) {
            11 -> {
                val converter = AnimationStates.floatConverter
                val initialValue: Float = 0.0f
                // Kind 11 prepares the state that animateToHeight reads from secondary: a float
                // animation at 0 that is not running, with Long.MIN_VALUE in both time fields.
                // primary stays null, so the first fling has no job to cancel.
                secondary = AnimationState(
                    converter,
                    initialValue,
                    converter.convertToVector.invoke(initialValue) as AnimationVector,
                    Long.MIN_VALUE,
                    Long.MIN_VALUE,
                    false,
                )
            }
            13 -> {
                // Kind 13 keeps the push manager in primary and, in secondary, its state flow
                // wrapped through MappedFlow and then FlowOps.wrap.
                val pushManager: PushManager = UAirship.i().i
                primary = pushManager
                val stateFlow = pushManager.stateHolder.flow as StateFlowImpl
                secondary = FlowOps.wrap(MappedFlow(stateFlow, 9))
            }
            // Kind 16 starts an empty vector over a 16-slot array of layout nodes.
            16 -> primary = MutableVector(arrayOfNulls<LayoutNode>(16))
            28 -> {
                primary = AtomicLong()
                secondary = AtomicLong()
            }
            29 -> {
                primary = com.bumptech.glide.manager.d_2()
                secondary = SizedBuffer(16)
            }
            else -> {
                // Empty cache and camera cache blocklists.
                primary = emptySet<Any?>()
                secondary = emptyMap<Any?, Any?>()
            }
        }
    }

    /**
     * Pairing used by the annotation readers. readAnnotation, readAnnotationValue and
     * isValidAnnotationArgument cast primary to ModuleDescriptor, and readAnnotation passes
     * secondary to the cross-dependency class lookup.
     */
    constructor(module: ModuleDescriptor, notFoundClasses: LinkedStateHolder) {
        this.primary = module
        this.secondary = notFoundClasses
    }

    /**
     * Pairing used by stopWork, which hands the processor to a StopWorkRunnable run by the
     * executor.
     */
    constructor(processor: Processor, workTaskExecutor: TaskExecutor) {
        this.primary = processor
        this.secondary = workTaskExecutor
    }

    constructor(insertionAdapter: EntityInsertionAdapter<*>, updateAdapter: EntityDeletionOrUpdateAdapter<*>) {
        this.primary = insertionAdapter
        this.secondary = updateAdapter
    }

    /**
     * primary keeps the states map. secondary is a function created by a StorageManager labelled
     * with the given text, built around a DispatchLambda that receives this holder.
     */
    constructor(states: Map<*, *>) {
        primary = states
        secondary = StorageManager("Java nullability annotation states")
                .createMemoizedFunction(DispatchLambda(this, 13))
    }

    /**
     * A null token is rejected with IllegalArgumentException before anything is stored. secondary
     * is a synchronized set that registerCallback and unregisterCallback use to refuse duplicate
     * or unknown callbacks.
     */
    constructor(context: Context?, sessionToken: MediaSessionCompat.Token?) {
        require(sessionToken != null) { "sessionToken must not be null" }
        secondary = Collections.synchronizedSet(HashSet<Any?>())

        // On Android Q and later primary is built as h, on earlier releases as g_2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            primary = android.support.v4.media.session.h(context, sessionToken)
        } else {
            primary = android.support.v4.media.session.g_2(context, sessionToken)
        }
    }

    /**
     * Scheduled task pairing used by cancelScheduledTask. The future is checked for null through
     * Preconditions before it is stored; the runnable is not checked.
     */
    constructor(runnable: ManagedRunnable, future: ScheduledFuture<*>) {
        this.primary = runnable
        Preconditions.checkNotNull(future, "future")
        this.secondary = future
    }

    constructor()

    /**
     * The runnable's isCancelled flag is set before the future is cancelled. cancel(false) does
     * not interrupt a run already in progress.
     */
    fun cancelScheduledTask() {
        (primary as ManagedRunnable).isCancelled = true
        (secondary as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Estimates module size in pixels between two finder patterns. Each lineDistanceBothWays call
     * measures across a whole finder pattern, which spans 7 modules in QR codes, so both measures
     * together span 14 modules. Example: 21 and 23 pixels give (21 + 23) / 14 ≈ 3.14. If one
     * measure is NaN the other is divided by 7, and if both are NaN the result is NaN.
     */
    fun estimateModuleSize(topLeft: FinderPattern, topRight: FinderPattern): Float {
        val fromX = topLeft.x.toInt()
        val fromY = topLeft.y.toInt()
        val toX = topRight.x.toInt()
        val toY = topRight.y.toInt()
        val moduleSizeHoriz = lineDistanceBothWays(fromX, fromY, toX, toY)
        // The second measurement starts at topRight and heads toward topLeft, so each pattern
        // contributes one across-pattern width.
        val moduleSizeVert = lineDistanceBothWays(topRight.x.toInt(), toY, topLeft.x.toInt(), fromY)
        return when {
            moduleSizeHoriz.isNaN() -> { moduleSizeVert / 7.0f }
            moduleSizeVert.isNaN() -> { moduleSizeHoriz / 7.0f }
            else -> { (moduleSizeHoriz + moduleSizeVert) / 14.0f }
        }
    }

    /**
     * Clamps height into the optional min and max bounds. The view comes from a WeakReference in
     * primary; once it has been collected the height is returned unchanged. The minimum is applied
     * first and the maximum last, so the max wins when min exceeds max. Example: a min of 0.5 of
     * an 800 box gives 400, so a height of 300 becomes 400.
     */
    fun coerceHeightToBounds(
        minHeight: Dimension?,
        maxHeight: Dimension?,
        boxMaxHeight: Int,
        height: Int,
    ): Int {
        var newHeight = height

        val view = (primary as WeakReference<*>).get() as View? ?: return newHeight
        // Ordinal 0 is a fraction of the box size, ordinal 1 a density-independent value.
        if (minHeight != null) {
            val minValue = when (EnumOrdinals.ordinal(minHeight.unit)) {
                0 -> {
                    // A fractional bound needs a positive box size; otherwise Int.MIN_VALUE turns
                    // this minimum off.
                    if (boxMaxHeight > 0) {
                        (minHeight.getPercent() * boxMaxHeight).toInt()
                    } else {
                        Int.MIN_VALUE
                    }
                }
                1 -> {
                    // Unit ordinal 1: the value is converted through c.r with the view's context
                    // and truncated to an integer.
                    com.bumptech.glide.c.r(minHeight.getValue(), view.context).toInt()
                }
                else -> {
                    // Any other unit ordinal disables the minimum.
                    Int.MIN_VALUE
                }
            }

            if (newHeight < minValue) {
                newHeight = minValue
            }
        }

        if (maxHeight != null) {
            val maxValue = when (EnumOrdinals.ordinal(maxHeight.unit)) {
                0 -> {
                    // Same rule for the maximum: without a positive box size the bound becomes
                    // Int.MAX_VALUE, which no height can exceed.
                    if (boxMaxHeight > 0) {
                        (maxHeight.getPercent() * boxMaxHeight).toInt()
                    } else {
                        Int.MAX_VALUE
                    }
                }
                1 -> {
                    com.bumptech.glide.c.r(maxHeight.getValue(), view.context).toInt()
                }
                else -> {
                    Int.MAX_VALUE
                }
            }

            // The maximum is returned directly, overriding a minimum applied above.
            if (newHeight > maxValue) {
                return maxValue
            }
        }

        return newHeight
    }

    /**
     * The alias depends only on the package name of the Context in secondary plus a fixed suffix,
     * so it stays the same across runs of one app.
     */
    fun storageKeyAlias(): String = (secondary as Context).packageName + ".FlutterSecureStoragePluginKey"

    /** Loads and parses annotation with given proto and name resolver. */
    fun readAnnotation(proto: AnnotationProto, nameResolver: NameResolver): AnnotationDescriptorImpl {
        // The class id comes from proto.id through the name resolver. The lookup uses the module
        // in primary and the not-found classes in secondary, and it may yield an error class,
        // which the condition below screens out.
        val annotationClassId = NameResolverUtil.getClassId(nameResolver, proto.id)
        val annotationClass: ClassDescriptor = ClassLookup.findNonGenericClassAcrossDependencies(
            primary as ModuleDescriptor,
            annotationClassId,
            secondary as LinkedStateHolder,
        )

        // arguments stays empty when the proto has no arguments, when the class is an error class
        // or not an annotation class, or when it has no constructor. A descriptor with the class's
        // default type is still returned.
        var arguments: Map<Name, ConstantValue> = emptyMap()
        if (
            proto.argumentList.size != 0 &&
                !ErrorUtils.isError(annotationClass) &&
                DescriptorUtils.isKindOf(annotationClass, ClassKind.ANNOTATION_CLASS)
        ) {
            val annotationConstructor =
                annotationClass.getConstructors().firstOrNull() as ConstructorDescriptorImpl?
            if (annotationConstructor != null) {
                val valueParameters = annotationConstructor.getValueParameters()
                // Parameters are indexed by name so each proto argument can find its declared
                // type; with duplicate parameter names the later one wins.
                val valueParametersMap = valueParameters.associateBy { parameter ->
                    parameter.getName()
                }
                arguments = proto.argumentList
                    .mapNotNull { argument ->
                        argument as ArgumentProto
                        // An argument that names no constructor parameter is dropped by mapNotNull
                        // rather than failing the whole annotation.
                        val parameter =
                            valueParametersMap[NameResolverUtil.getName(nameResolver, argument.nameId)]
                                ?: return@mapNotNull null
                        val name = NameResolverUtil.getName(nameResolver, argument.nameId)
                        val type: KotlinType = parameter.getType()
                        val argumentValue: ArgumentValueProto = argument.value
                        val annotationValue = readAnnotationValue(type, argumentValue, nameResolver)
                        // A value whose proto type does not match the parameter type is kept as an
                        // ErrorValue naming both types, so one bad argument does not abort
                        // reading. If two arguments share a name, toMap keeps the later one.
                        val result: ConstantValue =
                            if (isValidAnnotationArgument(annotationValue, type, argumentValue)) {
                                annotationValue
                            } else {
                                ErrorValue(
                                    "Unexpected argument value: " +
                                        "actual type ${argumentValue.type} != " +
                                        "expected type $type"
                                )
                            }
                        name to result
                    }
                    .toMap()
            }
        }

        return AnnotationDescriptorImpl(annotationClass.getDefaultType(), arguments, SourceElements.NO_SOURCE)
    }

    /**
     * If secondary's b1 equals MATCH_PARENT, the height fills the parent minus its top and bottom
     * padding and the button's vertical margins. A non-View parent, or a parent whose own height
     * is WRAP_CONTENT, falls back to the measured height of the button from primary. Example:
     * parent 600, padding 16 + 16, margins 8 + 8 gives 552.
     */
    override fun getHeight(): Int {
        val extendedFab: View = (primary as ContentSize).button as ExtendedFloatingActionButton
        val extensionFab = secondary as ExtendedFloatingActionButton
        val behaviorHeight = extensionFab.b1
        if (behaviorHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            val parent = extensionFab.parent
            if (parent !is View) {
                return extendedFab.measuredHeight
            }
            val lp = parent.getLayoutParams()
            if (lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return extendedFab.measuredHeight
            }
            val padding = parent.getPaddingTop() + parent.getPaddingBottom()
            val margin = extensionFab.getLayoutParams() as? ViewGroup.MarginLayoutParams
            val margins = margin?.let { m -> m.topMargin + m.bottomMargin } ?: 0

            return parent.getHeight() - margins - padding
        }
        // Any other nonzero b1 except WRAP_CONTENT is returned as an explicit height; zero and
        // WRAP_CONTENT use the measured height.
        if (behaviorHeight != 0 && behaviorHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return behaviorHeight
        }
        return extendedFab.measuredHeight
    }

    /**
     * Width fills the parent the same way, minus horizontal padding and margins, but without a b1
     * check. It defers to the ContentSize width when the parent is not a View or wraps its
     * content. Example: parent 400, padding 12 + 12, no margins gives 376.
     */
    override fun getWidth(): Int {
        val fab = primary as ContentSize
        val extensionFab: View = secondary as ExtendedFloatingActionButton
        val parent = extensionFab.parent
        if (parent !is View) {
            return fab.getWidth()
        }
        val lp = parent.getLayoutParams()
        if (lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return fab.getWidth()
        }
        val padding = parent.getPaddingLeft() + parent.getPaddingRight()
        val margin = extensionFab.getLayoutParams() as? ViewGroup.MarginLayoutParams
        val margins = margin?.let { m -> m.leftMargin + m.rightMargin } ?: 0

        return parent.getWidth() - margins - padding
    }

    /** Locates the finder patterns and samples the code grid out of the image in [primary]. */
    @Throws(FormatException::class, NotFoundException::class)
    fun detect(hints: Map<*, *>?): DetectorResult {
        // The image is read from primary. The optional callback is stored in secondary, which
        // sampleGrid later hands to the alignment finder, so sampleGrid depends on this assignment
        // having run.
        val image = primary as BitMatrix
        val callback: ResultPointCallback? =
            if (hints == null) null else hints[DecodeHintType.NEED_RESULT_POINT_CALLBACK] as ResultPointCallback?
        secondary = callback
        val finder = FinderPatternFinder()
        finder.image = image
        finder.possibleCenters = ArrayList<FinderPattern>()
        finder.crossCheckStateCount = IntArray(5)
        finder.resultPointCallback = callback
        val possibleCenters = finder.possibleCenters
        // Only the presence of the TRY_HARDER key matters; its value is not read.
        val tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER)
        val maxI = image.height
        val maxJ = image.width
        // Rows are sampled with a step of height * 3 / 388 in integer math. The step is at least
        // 3, and exactly 3 when trying harder. Example: a 1000-row image gives 7.
        var iSkip = maxI * 3 / 388
        if (iSkip < 3 || tryHarder) {
            iSkip = 3
        }

        // Scan rows for the 1:1:3:1:1 finder pattern runs.
        val stateCount = IntArray(5)
        var done = false
        var i = iSkip - 1
        while (i < maxI && !done) {
            FinderPatternFinder.clearCounts(stateCount)
            // Even states count set pixels and odd states count unset pixels. A set pixel after an
            // unset run moves to the next state. An unset pixel in state 4 closes a full set,
            // unset, set, unset, set sequence.
            var currentState = 0
            var j = 0
            while (j < maxJ) {
                if (image.get(j, i)) {
                    if ((currentState and 1) == 1) {
                        currentState++
                    }
                    stateCount[currentState]++
                } else if ((currentState and 1) == 0) {
                    if (currentState == 4) {
                        // foundPatternCross tests the ratio of the five runs. handlePossibleCenter
                        // then cross-checks the candidate ending at column j and records or
                        // confirms a center.
                        if (FinderPatternFinder.foundPatternCross(stateCount) &&
                            finder.handlePossibleCenter(i, j, stateCount)
                        ) {
                            // Once a row skip has been taken, scanning ends as soon as
                            // haveMultiplyConfirmedCenters reports enough confirmed centers.
                            if (finder.hasSkipped) {
                                done = finder.haveMultiplyConfirmedCenters()
                            } else {
                                // Otherwise, once two centers have each been seen at least twice,
                                // the scan jumps ahead by (|dx| - |dy|) / 2 between them. Example:
                                // centers at (100, 100) and (300, 110) give (200 - 10) / 2 = 95.
                                // hasSkipped is set here, so later matches take the branch above
                                // instead.
                                var rowSkip = 0
                                if (possibleCenters.size > 1) {
                                    var firstConfirmed: FinderPattern? = null
                                    for (center in possibleCenters) {
                                        if (center.count >= 2) {
                                            if (firstConfirmed == null) {
                                                firstConfirmed = center
                                                continue
                                            }
                                            finder.hasSkipped = true
                                            rowSkip = (abs(firstConfirmed.x - center.x) -
                                                abs(firstConfirmed.y - center.y)).toInt() / 2
                                            break
                                        }
                                    }
                                }
                                // The jump applies only if it is longer than the middle run.
                                // Setting j to maxJ - 1, plus the increment below, ends the
                                // current row. With iSkip set to 2 below, the net advance of i is
                                // rowSkip - stateCount[2], e.g. 95 - 5 = 90 rows.
                                if (rowSkip > stateCount[2]) {
                                    i += rowSkip - stateCount[2] - 2
                                    j = maxJ - 1
                                }
                            }
                            // After a confirmed candidate the counts restart and iSkip drops to 2,
                            // so nearby rows are sampled densely. continue skips the shared j++
                            // because j was already advanced.
                            FinderPatternFinder.clearCounts(stateCount)
                            iSkip = 2
                            currentState = 0
                            j++
                            continue
                        }
                        // Not a finder pattern: the last three runs shift to the front so they can
                        // begin a new candidate, and the current unset pixel starts state 3 with a
                        // count of 1.
                        stateCount[0] = stateCount[2]
                        stateCount[1] = stateCount[3]
                        stateCount[2] = stateCount[4]
                        stateCount[3] = 1
                        stateCount[4] = 0
                        currentState = 3
                    } else {
                        currentState++
                        stateCount[currentState]++
                    }
                } else {
                    stateCount[currentState]++
                }
                j++
            }
            // A candidate that reaches the right edge is checked with maxJ as its end column. On a
            // hit iSkip becomes the width of the first run, and after a row skip the scan may end
            // here too.
            if (FinderPatternFinder.foundPatternCross(stateCount) &&
                finder.handlePossibleCenter(i, maxJ, stateCount)
            ) {
                iSkip = stateCount[0]
                if (finder.hasSkipped) {
                    done = finder.haveMultiplyConfirmedCenters()
                }
            }
            i += iSkip
        }

        // Keep the three most plausible centers.
        val size = possibleCenters.size
        // Fewer than three candidates cannot form a code, so detection fails.
        if (size < 3) {
            throw NotFoundException.INSTANCE
        }
        // Surplus candidates are filtered by module size using the mean and standard deviation.
        // Centers farther from the mean than max(0.2 * mean, deviation) are removed while more
        // than three remain. Example: sizes 4, 4, 4, 4, 10 give mean 5.2, deviation 2.4 and limit
        // 2.4, so only the 10 is removed.
        if (size > 3) {
            var totalModuleSize = 0.0f
            var square = 0.0f
            for (center in possibleCenters) {
                val moduleSize = center.estimatedModuleSize
                totalModuleSize += moduleSize
                square += moduleSize * moduleSize
            }
            val count = size.toFloat()
            val average = totalModuleSize / count
            val stdDev = sqrt((square / count - average * average).toDouble()).toFloat()
            Collections.sort(possibleCenters, CenterComparator(average, 1))
            val limit = max(0.2f * average, stdDev)
            var index = 0
            while (index < possibleCenters.size && possibleCenters.size > 3) {
                if (abs(possibleCenters[index].estimatedModuleSize - average) > limit) {
                    possibleCenters.removeAt(index)
                    // index steps back so the element shifted into this position is examined next.
                    index--
                }
                index++
            }
        }
        // If more than three still remain, they are re-sorted with CenterComparator mode 0 around
        // the new mean, and everything past the first three is cut.
        if (possibleCenters.size > 3) {
            var totalModuleSize = 0.0f
            for (center in possibleCenters) {
                totalModuleSize += center.estimatedModuleSize
            }
            val average = totalModuleSize / possibleCenters.size
            Collections.sort(possibleCenters, CenterComparator(average, 0))
            possibleCenters.subList(3, possibleCenters.size).clear()
        }
        val patterns = arrayOf(possibleCenters[0], possibleCenters[1], possibleCenters[2])

        // The corner is the pattern opposite the longest side.
        val zeroOne = ResultPoint.distance(patterns[0], patterns[1])
        val oneTwo = ResultPoint.distance(patterns[1], patterns[2])
        val zeroTwo = ResultPoint.distance(patterns[0], patterns[2])
        var topRight: FinderPattern
        val topLeft: FinderPattern
        var bottomLeft: FinderPattern
        if (oneTwo >= zeroOne && oneTwo >= zeroTwo) {
            topLeft = patterns[0]
            bottomLeft = patterns[1]
            topRight = patterns[2]
        } else if (zeroTwo >= oneTwo && zeroTwo >= zeroOne) {
            topLeft = patterns[1]
            bottomLeft = patterns[0]
            topRight = patterns[2]
        } else {
            topLeft = patterns[2]
            bottomLeft = patterns[0]
            topRight = patterns[1]
        }
        // The sign of the cross product of topLeft->topRight and topLeft->bottomLeft fixes the
        // orientation; when it is negative the two outer patterns are swapped. Example: topLeft
        // (0, 0), topRight (10, 0), bottomLeft (0, 10) gives 10 * 10 - 0 * 0 = 100, so there is no
        // swap.
        val cornerX = topLeft.x
        val topLeftY = topLeft.y
        val deltaX = topRight.x - cornerX
        val crossLeft = (bottomLeft.y - topLeftY) * deltaX
        val deltaY = topRight.y - topLeftY
        if (crossLeft - (bottomLeft.x - cornerX) * deltaY < 0.0f) {
            val swap = topRight
            topRight = bottomLeft
            bottomLeft = swap
        }
        patterns[0] = bottomLeft
        patterns[1] = topLeft
        patterns[2] = topRight

        val moduleSizeTopRight = estimateModuleSize(topLeft, topRight)
        val topLeftX = topLeft.x
        val topRightY = topRight.y
        val topRightX = topRight.x
        val moduleSizeBottomLeft = estimateModuleSize(topLeft, bottomLeft)
        val bottomLeftY = bottomLeft.y
        val bottomLeftX = bottomLeft.x
        // Module size is the mean of the two arm estimates; below one pixel per module detection
        // fails with NotFoundException.
        val moduleSize = (moduleSizeBottomLeft + moduleSizeTopRight) / 2.0f
        if (moduleSize < 1.0f) {
            throw NotFoundException.INSTANCE
        }

        // Estimate the dimension from the distances between the finder patterns.
        val topRightModules = ResultPoint.distance(topLeft, topRight) / moduleSize
        val topRightRounded = (topRightModules + (if (topRightModules < 0.0f) -0.5f else 0.5f)).toInt()
        val bottomLeftModules = ResultPoint.distance(topLeft, bottomLeft) / moduleSize
        val halfSum = ((bottomLeftModules + (if (!(bottomLeftModules < 0.0f)) 0.5f else -0.5f)).toInt() +
            topRightRounded) / 2
        var dimension = halfSum + 7
        // Remainder 0 means one too low and remainder 2 one too high, so halfSum + 8 or halfSum +
        // 6 is used; remainder 3 is rejected. Example: halfSum 13 gives 20, corrected to 21.
        when (dimension and 3) {
            0 -> dimension = halfSum + 8
            2 -> dimension = halfSum + 6
            3 -> throw NotFoundException.INSTANCE
        }
        if (dimension % 4 != 1) {
            throw FormatException.create()
        }
        val version: Version
        try {
            // Version.forNumber rejects numbers outside its table with IllegalArgumentException,
            // which is reported as a format error.
            version = Version.forNumber((dimension - 17) / 4)
        } catch (e: IllegalArgumentException) {
            throw FormatException.create()
        }
        // Distance between finder centers in modules is the width minus 7, e.g. 25 - 7 = 18 for
        // version 2.
        val modulesBetweenCenters = version.versionNumber * 4 + 10

        // Look for the alignment pattern near the expected bottom right corner.
        var alignmentPattern: ResultPoint? = null
        if (version.alignmentPatternCenters.size > 0) {
            // The alignment pattern is sought near the fourth corner of the parallelogram spanned
            // by the three centers. That corner is pulled toward topLeft by 1 - 3 /
            // modulesBetweenCenters through FloatOps.scaleFrom. Example: version 2 gives 1 - 3/18
            // ≈ 0.833.
            val correctionToTopLeft = 1.0f - 3.0f / modulesBetweenCenters
            val estAlignmentX = FloatOps.scaleFrom(
                topRightX - topLeftX + bottomLeftX, topLeftX, correctionToTopLeft, topLeftX
            ).toInt()
            val estAlignmentY = FloatOps.scaleFrom(
                topRightY - topLeftY + bottomLeftY, topLeftY, correctionToTopLeft, topLeftY
            ).toInt()
            // Search radii of 4, 8 and 16 module sizes are tried in turn. If all three fail,
            // alignmentPattern stays null and the corner is extrapolated instead.
            var allowance = 4
            while (allowance <= 16) {
                val allowanceFactor = allowance.toFloat()
                try {
                    alignmentPattern = sampleGrid(moduleSize, allowanceFactor, estAlignmentX, estAlignmentY)
                    break
                } catch (e: NotFoundException) {
                    allowance = allowance shl 1
                }
            }
        }

        // Finder centers sit 3.5 modules in from the edges, so the far centers lie at dimension -
        // 3.5 in grid coordinates, e.g. 17.5 for a 21-module code. A found alignment pattern maps
        // to a point 3 modules further in.
        val dimMinusThree = dimension - 3.5f
        val bottomRightX: Float
        val sourceBottomRight: Float
        val bottomRightY: Float
        if (alignmentPattern != null) {
            bottomRightX = alignmentPattern.x
            bottomRightY = alignmentPattern.y
            sourceBottomRight = dimMinusThree - 3.0f
        } else {
            bottomRightX = topRightX - topLeftX + bottomLeftX
            bottomRightY = topRightY - topLeftY + bottomLeftY
            sourceBottomRight = dimMinusThree
        }

        // Perspective transform from grid coordinates to image coordinates
        // (image quadrilateral times the adjoint of the grid square).
        val square = PerspectiveTransform.forQuadrilateral(
            3.5f, 3.5f, dimMinusThree, 3.5f, sourceBottomRight, sourceBottomRight, 3.5f, dimMinusThree
        )
        // The adjoint can stand in for the inverse because a perspective transform is unchanged
        // when all nine entries are scaled, so the determinant does not need to be divided out.
        val adjA = square.m4 * square.m8 - square.m5 * square.m7
        val adjD = square.m5 * square.m6 - square.m3 * square.m8
        val adjG = square.m3 * square.m7 - square.m4 * square.m6
        val adjB = square.m2 * square.m7 - square.m1 * square.m8
        val adjE = square.m8 * square.m0 - square.m2 * square.m6
        val adjH = square.m6 * square.m1 - square.m7 * square.m0
        val adjC = square.m1 * square.m5 - square.m2 * square.m4
        val adjF = square.m2 * square.m3 - square.m5 * square.m0
        val adjI = square.m0 * square.m4 - square.m1 * square.m3
        val quad = PerspectiveTransform.forQuadrilateral(
            topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRightX, bottomRightY, bottomLeft.x, bottomLeft.y
        )
        // t0 to t8 form the combined grid-to-image matrix. A grid point (px, py) maps to ((t0 px +
        // t1 py + t2) / d, (t3 px + t4 py + t5) / d), with d = t6 px + t7 py + t8.
        val t0 = quad.m6 * adjC + (quad.m3 * adjB + quad.m0 * adjA)
        val t1 = quad.m6 * adjF + (quad.m3 * adjE + quad.m0 * adjD)
        val t2 = quad.m6 * adjI + (quad.m3 * adjH + quad.m0 * adjG)
        val t3 = quad.m7 * adjC + (quad.m4 * adjB + quad.m1 * adjA)
        val t4 = quad.m7 * adjF + (quad.m4 * adjE + quad.m1 * adjD)
        val t5 = quad.m7 * adjI + (quad.m4 * adjH + quad.m1 * adjG)
        val t6 = adjC * quad.m8 + (adjB * quad.m5 + adjA * quad.m2)
        val t7 = adjF * quad.m8 + (adjE * quad.m5 + adjD * quad.m2)
        val t8 = quad.m8 * adjI + (quad.m5 * adjH + quad.m2 * adjG)

        if (dimension <= 0) {
            throw NotFoundException.INSTANCE
        }
        // The output grid holds one bit per module; points holds the x and y of each module in the
        // current row.
        val bits = BitMatrix(dimension, dimension)
        val max = dimension * 2
        val points = FloatArray(max)
        for (y in 0 until dimension) {
            val rowCenter = y + 0.5f
            var x = 0
            while (x < max) {
                // x / 2 is the module column in integer math and 0.5 moves to its center; e.g. x =
                // 4 samples column 2 at 2.5.
                points[x] = x / 2 + 0.5f
                points[x + 1] = rowCenter
                x += 2
            }
            x = 0
            while (x < max) {
                val px = points[x]
                val py = points[x + 1]
                val denominator = t7 * py + t6 * px + t8
                points[x] = (t1 * py + t0 * px + t2) / denominator
                points[x + 1] = (py * t4 + px * t3 + t5) / denominator
                x += 2
            }

            // Nudge points that lie just outside the image back onto its edge.
            val imageHeight = image.height
            // Only the ends of a row are checked. The forward pass stops at the first point from
            // the left that needed no correction, and the backward pass does the same from the
            // right. A point more than one pixel outside the image fails detection; one lying just
            // past the border is moved onto the edge pixel.
            var nudged = true
            var offset = 0
            while (offset < max && nudged) {
                val px = points[offset].toInt()
                val py = points[offset + 1].toInt()
                if (px < -1 || px > maxJ || py < -1 || py > imageHeight) {
                    throw NotFoundException.INSTANCE
                }
                if (px == -1) {
                    points[offset] = 0.0f
                    nudged = true
                } else if (px != maxJ) {
                    nudged = false
                } else {
                    points[offset] = (maxJ - 1).toFloat()
                    nudged = true
                }
                if (py == -1) {
                    points[offset + 1] = 0.0f
                    nudged = true
                } else if (py == imageHeight) {
                    points[offset + 1] = (imageHeight - 1).toFloat()
                    nudged = true
                }
                offset += 2
            }
            nudged = true
            offset = max - 2
            while (offset >= 0 && nudged) {
                val px = points[offset].toInt()
                val py = points[offset + 1].toInt()
                if (px < -1 || px > maxJ || py < -1 || py > imageHeight) {
                    throw NotFoundException.INSTANCE
                }
                if (px == -1) {
                    points[offset] = 0.0f
                    nudged = true
                } else if (px != maxJ) {
                    nudged = false
                } else {
                    points[offset] = (maxJ - 1).toFloat()
                    nudged = true
                }
                if (py == -1) {
                    points[offset + 1] = 0.0f
                    nudged = true
                } else if (py == imageHeight) {
                    points[offset + 1] = (imageHeight - 1).toFloat()
                    nudged = true
                }
                offset -= 2
            }

            // Sampling reads the image at the truncated coordinates. An
            // ArrayIndexOutOfBoundsException from an interior point outside the image becomes
            // NotFoundException.
            x = 0
            while (x < max) {
                try {
                    if (image.get(points[x].toInt(), points[x + 1].toInt())) {
                        bits.set(x / 2, y)
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    throw NotFoundException.INSTANCE
                }
                x += 2
            }
        }
        // Result points are ordered bottomLeft, topLeft, topRight, with the alignment pattern
        // appended when one was found.
        val resultPoints: Array<ResultPoint> = if (alignmentPattern == null) {
            arrayOf(bottomLeft, topLeft, topRight)
        } else {
            arrayOf(bottomLeft, topLeft, topRight, alignmentPattern)
        }
        return DetectorResult(bits, resultPoints)
    }

    /**
     * Integer kinds share the Long intValue and are narrowed, with the unsigned flag choosing
     * UnsignedValue. Example: a byte stored as 255 narrows to -1 and becomes UnsignedValue(-1)
     * when flagged, ByteValue(-1) otherwise. Booleans are true for any nonzero value, and an
     * unlisted type raises IllegalStateException naming the expected type.
     */
    fun readAnnotationValue(expectedType: KotlinType, value: ArgumentValueProto, nameResolver: NameResolver): ConstantValue {
        val isUnsigned: Boolean = Flags.IS_UNSIGNED.get(value.flags)
        return when (value.type) {
            ValueType.BYTE -> {
                val byteValue = value.intValue.toInt().toByte()
                if (isUnsigned) UnsignedValue(byteValue) else ByteValue(byteValue)
            }
            ValueType.CHAR -> CharValue(value.intValue.toInt().toChar())
            ValueType.SHORT -> {
                val shortValue = value.intValue.toInt().toShort()
                if (isUnsigned) UnsignedValue(shortValue) else ShortValue(shortValue)
            }
            ValueType.INT -> {
                val intValue = value.intValue.toInt()
                if (isUnsigned) UnsignedValue(intValue) else IntValue(intValue)
            }
            ValueType.LONG -> if (isUnsigned) UnsignedValue(value.intValue) else LongValue(value.intValue)
            ValueType.FLOAT -> ScalarValue(value.floatValue)
            ValueType.DOUBLE -> ScalarValue(value.doubleValue)
            ValueType.BOOLEAN -> ScalarValue(value.intValue != 0L)
            ValueType.STRING -> StringValue(nameResolver.getString(value.stringValue))
            // A class literal keeps its array dimension count beside the resolved class id.
            ValueType.CLASS -> KClassValue(
                NameResolverUtil.getClassId(nameResolver, value.classId),
                value.arrayDimensionCount,
            )
            ValueType.ENUM ->
                EnumValue(
                    NameResolverUtil.getClassId(nameResolver, value.classId),
                    NameResolverUtil.getName(nameResolver, value.enumValueId),
                )
            // Nested annotations recurse through readAnnotation with the same name resolver.
            ValueType.ANNOTATION -> AnnotationValue(readAnnotation(value.annotation, nameResolver) as Any)
            ValueType.ARRAY -> {
                val elements = value.arrayElementList

                // Array elements are read against the built-in Any type, while the array itself
                // keeps expectedType; isValidAnnotationArgument later checks the elements against
                // the real element type.
                TypedArrayValue(
                    elements.map { element ->
                        val anyType = (primary as ModuleDescriptor).getBuiltIns().getAnyType()
                        readAnnotationValue(anyType, element as ArgumentValueProto, nameResolver)
                    },
                    expectedType,
                )
            }
            else ->
                error(
                    "Unsupported annotation argument type: ${value.type} (expected ${expectedType})"
                )
        }
    }

    /**
     * Class values pass when the expected classifier is not a ClassDescriptor, or when it is
     * KClass. Arrays must have as many decoded elements as proto elements, else
     * IllegalStateException, and each element is checked recursively against the array's element
     * type; an empty array passes. Other values must have exactly the expected type in the module.
     */
    fun isValidAnnotationArgument(result: ConstantValue, expectedType: KotlinType, value: ArgumentValueProto): Boolean {
        val module = primary as ModuleDescriptor
        if (value.type == ValueType.CLASS) {
            val classifier: ClassifierDescriptor? = expectedType.getConstructor().getDeclarationDescriptor()
            val classDescriptor = classifier as? ClassDescriptor ?: return true
            return KotlinBuiltIns.classFqNameEquals(classDescriptor, FqNames.kClass)
        } else if (value.type == ValueType.ARRAY) {
            check(result is ArrayValue && (result.value as List<*>).size == value.arrayElementList.size) {
                "Deserialized ArrayValue should have the same number of elements as the original array value: $result"
            }
            val actualValues = result.value as List<*>
            val expectedElementType = module.getBuiltIns().getArrayElementType(expectedType)

            return actualValues.indices.all { index ->
                val singleArg = actualValues[index] as ConstantValue
                val singleArgDef = value.arrayElementList[index] as ArgumentValueProto
                isValidAnnotationArgument(singleArg, expectedElementType, singleArgDef)
            }
        }
        return result.getType(module) == expectedType
    }

    /** Searches a square region around the estimated position for an alignment pattern. */
    @Throws(NotFoundException::class)
    fun sampleGrid(
        overallEstModuleSize: Float,
        allowanceFactor: Float,
        estAlignmentX: Int,
        estAlignmentY: Int,
    ): AlignmentPattern {
        // The search square spans allowanceFactor module sizes on each side of the estimate,
        // clipped to the image. Example: module 4, factor 4 and estimate x 10 give a radius of 16,
        // startX 0 and width 26, which passes the 12-pixel minimum.
        val allowance = (allowanceFactor * overallEstModuleSize).toInt()
        val startX = max(0, estAlignmentX - allowance)
        val image = primary as BitMatrix
        val width = min(image.width - 1, estAlignmentX + allowance) - startX
        val minSpan = 3.0f * overallEstModuleSize
        if (width < minSpan) {
            throw NotFoundException.INSTANCE
        }

        val startY = max(0, estAlignmentY - allowance)
        val height = min(image.height - 1, estAlignmentY + allowance) - startY
        if (height < minSpan) {
            throw NotFoundException.INSTANCE
        }
        val source = primary as BitMatrix
        // The finder gets the clipped region, the module size and the callback that detect stored
        // in secondary.
        val builder = AlignmentPatternFinder(
            source, startX, startY, width, height, overallEstModuleSize, secondary as ResultPointCallback?
        )
        val left = builder.startX
        val right = builder.width + left
        val rows = builder.height
        val middle = rows / 2 + builder.startY
        val states = IntArray(3)

        // Scan rows alternately below and above the middle row.
        for (ii in 0 until rows) {
            // Rows go outward from the middle: ii values 0, 1, 2, 3, 4 give middle, middle - 1,
            // middle + 1, middle - 2, middle + 2.
            val y = (if ((ii and 1) == 0) (ii + 1) / 2 else -((ii + 1) / 2)) + middle
            states[0] = 0
            states[1] = 0
            states[2] = 0

            // Leading unset pixels are skipped so counting starts on a set pixel.
            var x = left
            while (x < right && !source.get(x, y)) {
                x++
            }
            // states[1] counts the set run, while states[0] and states[2] count the unset runs
            // before and after it. A set pixel met in state 2 closes an unset, set, unset
            // candidate.
            var currentState = 0
            while (x < right) {
                if (source.get(x, y)) {
                    if (currentState == 1) {
                        states[1]++
                    } else if (currentState == 2) {
                        if (builder.isModuleSizeMatch(states)) {
                            val result = builder.handlePossibleCenter(y, x, states)
                            if (result != null) {
                                return result
                            }
                        }
                        // A rejected candidate keeps its trailing unset run as the new leading run
                        // and counts the current set pixel as the start of the next middle run.
                        states[0] = states[2]
                        states[1] = 1
                        states[2] = 0
                        currentState = 1
                    } else {
                        currentState++
                        states[currentState]++
                    }
                } else {
                    if (currentState == 1) {
                        currentState++
                    }
                    states[currentState]++
                }
                x++
            }
            // A candidate still open at the row end is tested with right as its end column.
            if (builder.isModuleSizeMatch(states)) {
                val result = builder.handlePossibleCenter(y, right, states)
                if (result != null) {
                    return result
                }
            }
        }
        // When the row scan returned nothing, the first center the finder recorded is used; if it
        // recorded none, detection fails with NotFoundException.
        val possibleCenters = builder.possibleCenters
        if (possibleCenters.isEmpty()) {
            throw NotFoundException.INSTANCE
        }
        return possibleCenters[0] as AlignmentPattern
    }

    // Can be overridden to provide an algorithm parameter spec for the unwrap cipher.
    open val keyParameterSpec: AlgorithmParameterSpec?
        get() = null

    /**
     * The cipher used to unwrap keys
     *
     * @return cipher The rsa cipher used to unwrap keys.
     */
    open val rsaCipher: Cipher
        get() {
            // Cipher.getInstance creates a new object per call, so each unwrapKey gets its own
            // cipher state. The transformation matches the PKCS1 padding and ECB mode set in
            // buildKeyGenSpec.
            return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")
        }

    override fun getPaddingEnd(): Int = (secondary as ExtendedFloatingActionButton).U0

    override fun getPaddingStart(): Int = (secondary as ExtendedFloatingActionButton).T0

    /**
     * Width is MATCH_PARENT. Height is WRAP_CONTENT when b1 is 0 and b1 itself otherwise, so a b1
     * of MATCH_PARENT yields MATCH_PARENT.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val behaviorHeight = (secondary as ExtendedFloatingActionButton).b1
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (behaviorHeight == 0) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                behaviorHeight
            },
        )
    }

    /**
     * Creates transport controls for sending transport actions to the media session.
     *
     * @return A transport controls instance
     */
    fun createTransportControls(): android.support.v4.media.session.l_2 {
        // Transport controls come from field a of the controller in primary and are wrapped in m_2
        // on Android Q and later, in l_2 before.
        val controls = (primary as android.support.v4.media.session.g_2).a.transportControls
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return android.support.v4.media.session.m_2(controls)
        } else {
            return android.support.v4.media.session.l_2(controls)
        }
    }

    /**
     * The insets first pass through W_2.j, and g(519) yields the padding inset. When impl.o() is
     * false and that inset is not NONE, children listed in fullInsetChildren receive the whole
     * inset object. The rest receive impl.n with the padding, plus constraint margins equal to
     * their stored margin converted through c.r plus the matching padding side.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: E0_2): E0_2 {
        val insetContext = primary as InsetContext
        val constraintSet = insetContext.constraintSet
        val layout = secondary as InsetConstraintLayout

        val appliedInsets: E0_2 = W_2.j(view, windowInsets)
        val displayPadding: Insets = appliedInsets.a.g(519)
        val impl: A0_2 = appliedInsets.a
        if (!impl.o() && displayPadding != Insets.NONE) {
            val childCount = layout.childCount
            var needsLayoutAdjust = false
            for (i in 0 until childCount) {
                val child: View = layout.getChildAt(i)
                if (layout.fullInsetChildren.get(child.id, false)) {
                    W_2.c(child, appliedInsets)
                } else {
                    val left = displayPadding.left
                    val bottom = displayPadding.bottom
                    val right = displayPadding.right
                    val top = displayPadding.top
                    W_2.c(child, impl.n(left, top, right, bottom))
                    val childMargins = layout.childMargins.get(child.id)
                    val id = child.id
                    val context = insetContext.context
                    val margins = childMargins ?: Margins(0, 0, 0, 0)
                    constraintSet.r(id, ConstraintSet.TOP, com.bumptech.glide.c.r(margins.top.toFloat(), context).toInt() + top)
                    constraintSet.r(id, ConstraintSet.BOTTOM, com.bumptech.glide.c.r(margins.bottom.toFloat(), context).toInt() + bottom)
                    constraintSet.r(
                        id,
                        ConstraintSet.START,
                        com.bumptech.glide.c.r(margins.start.toFloat(), context).toInt() + displayPadding.left
                    )
                    constraintSet.r(id, ConstraintSet.END, com.bumptech.glide.c.r(margins.end.toFloat(), context).toInt() + right)

                    needsLayoutAdjust = true
                }
            }
            // The ConstraintSet is applied to the layout once, after the loop, and only when some
            // child had margins written.
            if (needsLayoutAdjust) {
                constraintSet.a(layout)
            }
            return impl.n(
                displayPadding.left,
                displayPadding.top,
                displayPadding.right,
                displayPadding.bottom
            )
        }
        return E0_2.b
    }

    /**
     * When primary's targets equal 2 and the failure is a CancellationException, a short
     * VideoCapture message is logged through H and the method returns. Other failures go to w0
     * with the target description from TargetNames and the throwable.
     */
    override fun onFailure(t: Throwable) {
        val targets = (primary as OutConfig).targets
        if (targets == 2 && t is CancellationException) {
            com.bumptech.glide.d_2.H(
                "SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface."
            )
            return
        }
        com.bumptech.glide.d_2.w0(
            "SurfaceProcessorNode", "Downstream node failed to provide Surface. " + "Target: " +
                TargetNames.describe(targets), t
        )
    }

    /**
     * The surface output goes to the SurfaceProcessorInternal held in primary of the
     * LinkedStateHolder in secondary.
     */
    override fun onSuccess(result: Any?) {
        val surfaceOutput = result as SurfaceOutput
        ((secondary as LinkedStateHolder).primary as SurfaceProcessorInternal).onOutputSurface(surfaceOutput)
    }

    /**
     * The HeadersBuilder in secondary stores names and values alternately in namesAndValues. The
     * name must be nonempty, and both name and value may contain only characters 0x20 to 0x7e.
     * Otherwise IllegalArgumentException reports the offending character and its index.
     */
    fun addHeader(name: String, value: String?) {
        val valueList = (secondary as HeadersBuilder).namesAndValues
        require(name.isNotEmpty()) { "name is empty" }

        for (i in 0 until name.length) {
            val c = name[i]
            require(!(c.code <= 0x1f || c.code >= 0x7f)) {
                String.format(
                    Locale.US,
                    "Unexpected char %#04x at %d in header name: %s", c.code, i, name
                )
            }
        }
        require(value != null) { "value == null" }
        for (i in 0 until value.length) {
            val c = value[i]
            require(!(c.code <= 0x1f || c.code >= 0x7f)) {
                String.format(
                    Locale.US,
                    "Unexpected char %#04x at %d in header value: %s", c.code, i, value
                )
            }
        }

        // Matching pairs, compared ignoring case, are removed in place, and i steps back two so
        // the pair shifted into position i is checked next. Example: [Host, a, host, b] with name
        // HOST loses both pairs and then becomes [HOST, c].
        var i = 0
        while (i < valueList.size) {
            if (name.equals(valueList[i] as String, ignoreCase = true)) {
                valueList.removeAt(i)
                valueList.removeAt(i)
                i -= 2
            }
            i += 2
        }

        valueList.add(name)
        // Control characters were rejected above, so trimming characters up to ' ' only strips
        // leading and trailing spaces.
        valueList.add(value.trim { it <= ' ' })
    }

    /**
     * Custom RSA key generation parameters
     *
     * @param start start time of generated key pair
     * @param end end time of generated key pair
     * @return the key pair spec
     */
    fun buildKeyGenSpec(start: Calendar?, end: Calendar?): KeyGenParameterSpec {
        // The alias in primary names both the key and its certificate subject CN, and the serial
        // number is 1. The PKCS1 padding with ECB must match rsaCipher's transformation for
        // unwrapKey to work. A null start or end throws NullPointerException at the !! below.
        val keyAlias = primary as String
        return KeyGenParameterSpec.Builder(
            keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setCertificateSubject(X500Principal("CN=$keyAlias"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            .setCertificateSerialNumber(BigInteger.valueOf(1))
            .setCertificateNotBefore(start!!.time)
            .setCertificateNotAfter(end!!.time)
            .build()
    }

    /**
     * Starts receiving callbacks from the session.
     *
     * @param callback The callback to receive session info and transport controls.
     */
    fun registerCallback(callback: androidx.mediarouter.app.p?) {
        // A null callback is rejected. A repeat registration is detected by the synchronized set
        // in secondary, logged and ignored.
        require(callback != null) { "callback must not be null" }

        if (!(secondary as MutableSet<Any?>).add(callback)) {
            Log.w("MediaControllerCompat", "the callback has already been registered")
            return
        }
        // Handler() binds to the calling thread's Looper and throws if that thread has none.
        val handler = Handler()
        callback.f(handler)
        val controller = primary as android.support.v4.media.session.g_2
        controller.a.registerCallback(callback.p, handler)
        // Under the controller's lock object b, the callback is registered directly if e.a()
        // returns an object. An f_2 wrapper is created, stored in map d and in callback.G, and
        // registered through E, and then callback.e(null, null, 13) runs; a RemoteException is
        // only logged and the callback stays in the set. Otherwise G is cleared and the callback
        // is queued in c.
        synchronized(controller.b) {
            if (controller.e.a() != null) {
                val extraCallback = android.support.v4.media.session.f_2(callback)
                controller.d.put(callback, extraCallback)
                callback.G = extraCallback
                try {
                    controller.e.a().E(extraCallback)
                    callback.e(null, null, 13)
                } catch (e: RemoteException) {
                    Log.e("MediaControllerCompat", "Dead object in registerCallback.", e)
                }
            } else {
                callback.G = null
                controller.c.add(callback)
            }
        }
    }

    /**
     * Sets the JVM default locale and writes the locale into the configuration of the Context in
     * secondary. The context constructor calls it around key generation and again in finally to
     * restore the earlier locale.
     */
    fun applyLocale(locale: Locale) {
        Locale.setDefault(locale)
        val context = secondary as Context
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)
    }

    /** Measures the black-white-black run along the line between the two points. */
    fun lineDistance(aX: Int, aY: Int, bX: Int, bY: Int): Float {
        var aX = aX
        var aY = aY
        var bX = bX
        var bY = bY
        // Walks Bresenham-style along the major axis. Steep lines swap x and y so x advances by
        // one per step, and realX, realY swap back for image reads.
        val steep: Boolean = Math.abs(bY - aY) > Math.abs(bX - aX)
        if (steep) {
            var temp = aX
            aX = aY
            aY = temp
            temp = bX
            bX = bY
            bY = temp
        }

        val dx: Int = Math.abs(bX - aX)
        val deltaY = bY - aY
        val dy: Int = Math.abs(deltaY)
        // error starts at -dx / 2 and gains dy per step; when it turns positive, y moves one step
        // and dx is subtracted. Example: from (0, 0) to (10, 3) the visited y steps up at x = 2, 6
        // and 9.
        var error = -dx / 2
        val xStep = if (aX < bX) 1 else -1
        val yStep = if (aY < bY) 1 else -1
        val xLimit = bX + xStep
        var x = aX
        var y = aY
        var currentState = 0

        while (x != xLimit) {
            val realX = if (steep) y else x
            val realY = if (steep) x else y

            // State 0 advances on the first unset pixel, state 1 on the next set pixel, and state
            // 2 on the following unset pixel, where the distance from the start point is returned.
            // From a finder center this walks out through the set core, the unset ring and the set
            // ring.
            if ((currentState == 1) == (primary as BitMatrix).get(realX, realY)) {
                if (currentState == 2) {
                    val diffX = x - aX
                    val diffY = y - aY
                    return sqrt((diffY * diffY + diffX * diffX).toDouble()).toFloat()
                }
                currentState++
            }

            error += dy

            if (error > 0) {
                // The walk stops early if y would have to pass the end row.
                if (y == bY) {
                    break
                }
                y += yStep
                error -= dx
            }

            x += xStep
        }

        // Ending in state 2 means the line finished inside the last set run, so the length to one
        // step past the end is returned. Any other state yields NaN, which estimateModuleSize
        // handles.
        if (currentState != 2) {
            return Float.NaN
        }
        val diffX = xLimit - aX
        return sqrt((deltaY * deltaY + diffX * diffX).toDouble()).toFloat()
    }

    /** Measures the run in both directions from the start point, clamped to the image. */
    fun lineDistanceBothWays(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        // Adds the run toward (toX, toY) to the run in the opposite direction from the same start.
        // The second run's endpoint is the mirror image of the target, scaled back along the line
        // to stay inside the image. 1 is subtracted because the start pixel is counted in both
        // runs. Example: from x 5 toward x 20 the mirror x is -10, so scaleX = 5 / 15 ≈ 0.33 and
        // otherToX becomes 0.
        val image = primary as BitMatrix
        val result = lineDistance(fromX, fromY, toX, toY)
        var otherToX = fromX - (toX - fromX)
        var otherToY = 0
        val scaleX: Float
        if (otherToX < 0) {
            scaleX = fromX.toFloat() / (fromX - otherToX)
            otherToX = 0
        } else {
            val width = image.width
            if (otherToX >= width) {
                scaleX = (width - 1 - fromX).toFloat() / (otherToX - fromX)
                otherToX = width - 1
            } else {
                scaleX = 1.0f
            }
        }
        val fromYFloat = fromY.toFloat()
        // The y offset is scaled by the same factor so the mirrored endpoint stays on the line. If
        // it still falls outside vertically, scaleY shrinks the x offset in turn and y is clamped
        // to 0 or height - 1.
        val projectedY = (fromYFloat - (toY - fromY) * scaleX).toInt()
        val scaleY: Float
        if (projectedY < 0) {
            scaleY = fromYFloat / (fromY - projectedY)
        } else {
            val height = image.height
            if (projectedY >= height) {
                scaleY = (height - 1 - fromY).toFloat() / (projectedY - fromY)
                otherToY = height - 1
            } else {
                otherToY = projectedY
                scaleY = 1.0f
            }
        }
        return lineDistance(fromX, fromY, ((otherToX - fromX) * scaleY + fromX).toInt(), otherToY) + result - 1.0f
    }

    /**
     * Stops the work identified by the given token on the task executor.
     *
     * @param workSpecId The token of the work to stop
     * @param reason The reason why the work is being stopped
     */
    fun stopWork(workSpecId: StartStopToken, reason: Int) {
        (secondary as TaskExecutor).executeOnTaskThread(
            StopWorkRunnable(
                primary as Processor,
                workSpecId,
                false,
                reason,
            )
        )
    }

    /**
     * Stops receiving callbacks from the session.
     *
     * @param callback The callback to stop receiving session info and transport controls.
     */
    fun unregisterCallback(callback: androidx.mediarouter.app.p?) {
        // The callback must be removed from the set in secondary before the controller is touched.
        // b(callback) runs in try, so callback.f(null) clears what registerCallback passed to f
        // even if b throws.
        require(callback != null) { "callback must not be null" }

        if (!(secondary as MutableSet<Any?>).remove(callback)) {
            Log.w("MediaControllerCompat", "the callback has never been registered")
            return
        }
        try {
            (primary as android.support.v4.media.session.g_2).b(callback)
        } finally {
            callback.f(null)
        }
    }

    /** Unwraps the given AES key with the RSA private key stored in the key store. */
    @Throws(Exception::class)
    fun unwrapKey(wrappedKey: ByteArray): Key {
        val keyStore = KeyStore.getInstance(STORAGE_CIPHER_GENERATOR_ANDROID_PROVIDER)
        keyStore.load(null)
        val keyAlias = primary as String
        val privateKey = keyStore.getKey(keyAlias, null)
            ?: throw Exception("No key found under alias: $keyAlias")

        if (privateKey !is PrivateKey) {
            throw Exception("Not an instance of a PrivateKey")
        }
        val cipher = rsaCipher
        cipher.init(Cipher.UNWRAP_MODE, privateKey, keyParameterSpec)
        return cipher.unwrap(wrappedKey, KeyProperties.KEY_ALGORITHM_AES, Cipher.SECRET_KEY)
    }

    /**
     * Starts a fling only when velocity exceeds the threshold converted through density.L. The
     * current snapshot is made non-observable while the state is read and restored in finally. A
     * running animation is copied with value currentValue - velocity; otherwise a new state starts
     * at -velocity. The launched job replaces primary so the next call can cancel it.
     */
    fun animateToHeight(velocity: Float, density: Density, scope: CoroutineScope) {
        // Only animate when the velocity exceeds the threshold.
        if (velocity <= density.L(AnimationDefaults.velocityThreshold)) {
            return
        }

        val snapshot: Snapshot? = SnapshotHelpers.currentThreadSnapshot()
        val readObserver = snapshot?.getReadObserver()
        val previousSnapshot = SnapshotHelpers.makeCurrentNonObservable(snapshot)

        try {
            val currentValue = ((secondary as AnimationState).valueState.getValue() as Number).toFloat()
            // A job from an earlier fling is cancelled before the new state is installed; primary
            // is null on the first call after the kind 11 constructor.
            val job: Job? = primary as JobSupport?
            job?.cancel(null)
            val state = secondary as AnimationState
            if (state.isRunning) {
                secondary = AnimationStates.copyState(state, currentValue - velocity, 0.0f, 30)
            } else {
                secondary = AnimationState(AnimationStates.floatConverter, -velocity, null, 60)
            }
            primary = Builders.launch(scope, null, null, AnimationCoroutine(this, null), 3)
        } finally {
            SnapshotHelpers.restoreNonObservable(snapshot, previousSnapshot, readObserver)
        }
    }

    companion object {
        private const val STORAGE_CIPHER_GENERATOR_ANDROID_PROVIDER = "AndroidKeyStore"

        /**
         * Acquires or releases the wake lock.
         *
         * @param enabled Whether the wake lock may be held.
         * @param stayAwake Whether the device should stay awake.
         */
        @JvmStatic
        fun updateWakeLock(holder: SharedStateHolder, enabled: Boolean, stayAwake: Boolean) {
            synchronized(holder) {
                if (enabled && holder.secondary as PowerManager.WakeLock? == null) {
                    if ((holder.primary as Context).checkSelfPermission(
                            Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                        logging.MediaLog.warn("WakeLockManager",
                            "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                        return
                    }
                    val powerManager =
                        (holder.primary as Context).getSystemService(Context.POWER_SERVICE) as PowerManager?
                    if (powerManager == null) {
                        logging.MediaLog.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
                        return
                    }

                    val lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        "ExoPlayer:WakeLockManager")
                    holder.secondary = lock
                    lock.setReferenceCounted(false)
                }

                val lock = holder.secondary as PowerManager.WakeLock? ?: return
                if (enabled && stayAwake) {
                    lock.acquire()
                } else {
                    lock.release()
                }
            }
        }

        @JvmStatic
        fun ignoreUniqueViolation(e: SQLiteConstraintException) {
            val msg = e.message ?: throw e
            val ignore = msg.contains("unique", ignoreCase = true) ||
                    msg.contains("2067") || msg.contains("1555")
            if (!ignore) {
                throw e
            }
        }

        /** Sends the global position to position-aware modifier nodes of the node and its children. */
        @JvmStatic
        fun dispatchPendingUpdates(node: LayoutNode) {
            if (node.s0 > 0) {
                if (node.j0.d == LayoutState.Idle && !node.o() && !node.p() && !node.t0 && node.J()) {
                    var modifierNode: ModifierNode? = node.i0.K as ModifierNode
                    if ((modifierNode!!.aggregateChildKindSet and 0x100) != 0) {
                        while (modifierNode != null) {
                            if ((modifierNode.kindSet and 0x100) != 0) {
                                var current: ModifierNode? = modifierNode
                                var stack: MutableVector<ModifierNode>? = null

                                while (current != null) {
                                    if (current is GlobalPositionAwareNode) {
                                        current.onGloballyPositioned(NodeUtils.requireCoordinator(current, 256))
                                    } else if ((current.kindSet and 0x100) != 0 && current is DelegatingNode) {
                                        // Delegates carrying the bit are followed. A single one
                                        // replaces current without touching the stack. Two or more
                                        // go onto a lazily created stack, together with the first,
                                        // and are popped one at a time.
                                        var delegate: ModifierNode? = current.delegate
                                        var count = 0

                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x100) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }

                                        // count 1 means current has already moved to its only
                                        // matching delegate, so the loop continues on it without
                                        // popping.
                                        if (count == 1) {
                                            continue
                                        }
                                    }

                                    // The inner walk ends once pop yields null.
                                    current = NodeUtils.pop(stack)
                                }
                            }
                            // No later modifier carries the bit, so the rest of the chain is not
                            // walked.
                            if ((modifierNode.aggregateChildKindSet and 0x100) == 0) {
                                break
                            }
                            modifierNode = modifierNode.child
                        }
                    }
                }

                // Children come from the array returned by z(), bounded by the vector's size
                // rather than the array length.
                node.r0 = false
                val children = node.z()
                val content = children.content
                val size = children.size
                for (i in 0 until size) {
                    dispatchPendingUpdates(content[i] as LayoutNode)
                }
            }
        }
    }
}
