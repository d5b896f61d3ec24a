/*
 * Routes one argument through one of thirty unrelated callbacks (branches 0 to 28 plus a
 * fallback), picked by the integer fixed at construction. Each call casts the argument, the
 * captured value and the receiver to the types its branch expects, so the three constructor values
 * must match the branch or a ClassCastException is thrown. The branches cover layout placement,
 * accessibility text, size tracking, window size classification, focus movement, navigation
 * lifecycle wiring, cancellation of futures and channels, and name-based lookups of classes and
 * qualifiers. Some branches return Unit, some a computed value, and lookups return null when
 * nothing is found.
 */
package app.ui

import Ef.T1_2
import Fc.s0_2
import R1.e0_2
import R1.j0_2
import R1.y0_2
import R1.z0_2
import android.content.res.Configuration
import android.graphics.Rect
import android.os.CancellationSignal
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.J0_2
import androidx.compose.ui.platform.o0
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavHostController
import com.google.common.util.concurrent.ListenableFuture
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import app.common.g0_2
import h1.Y0_2
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import zb.F0_2

/**
 * Holds the branch selector and two untyped values that are only cast when invoke runs, so one
 * class can stand in for many one-argument lambdas.
 */
class DispatchLambda(val branch: Int, val captured: Any?, val receiver: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Any branch value outside 0 to 28 falls into the last case, which expects a step report.
     */
    override fun invoke(p1: Any?): Any? = when (branch) {
        // Branches 0 and 1 place the same kind of captured item at offset 0,0 and differ only in
        // which receiver type supplies the fourth value.
        0 -> run { Placeable.PlacementScope.n(p1 as Placeable.PlacementScope, captured as e0_2, 0, 0, (receiver as q_2).S, 4); Unit }
        1 -> run { Placeable.PlacementScope.n(p1 as Placeable.PlacementScope, captured as e0_2, 0, 0, (receiver as V).g0, 4); Unit }
        2 -> run { val name = p1 as oj.f_2
            val s0 = captured as s0_2
            // An unknown name makes the whole call return null instead of building a result.
            val field = (s0.p as LinkedHashMap<*, *>).get(name) as jj.t_2? ?: return@run null
            val ctx0 = receiver as Dj.j_2
            val ctx1 = ctx0.P
            // The built value is returned directly, so callers get either this result or null from
            // the lookup above.
            Si.s_2.w((ctx1.a as Bj.j_2).a, ctx0, name, s0.G as Ej.i_2, Dj.a_2((ctx1.a as Bj.j_2).a, Bj.B_2(2, ctx0, field)), Pi.P_2.a) }
        3 -> run {
            val contentDescription = p1 as String
            val view = captured as Fb.m_2

            view.setContentDescription(contentDescription)
            // The view is made important for accessibility unless the flag is exactly true, so a
            // null flag also leads to the YES setting.
            if (((receiver as F0_2).a_4 as yb.X_2).c.c != true) view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            Unit
        }
        4 -> run {
            val contentDescription = p1 as String
            val view = captured as Fb.G_2
            // Same as the previous branch, for a second view type.
            view.setContentDescription(contentDescription)
            if (((receiver as F0_2).a_4 as yb.X_2).c.c != true) view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            Unit
        }
        5 -> run {
            val visibility = p1 as Boolean
            val chatFragment = captured as T1_2
            // On true the message is stored on the fragment before the call, so anything the call
            // reads from the fragment already sees it. On false the layout and a fixed resource id
            // go to two other helpers.
            if (visibility) run { val message = receiver as Message; chatFragment.y4 = message; T1_2.i8(chatFragment, message, null, 4) }
            else run { app.support.X_2.s(chatFragment.x4.value as ConstraintLayout); ig.O_2.j(2131952870) }
            Unit }
        6 -> run {
            val fullSize = p1 as R1.y_2
            val currentAnchor = captured as t1.i_2
            val pageLayoutState = receiver as G7.m_2
            val horizontal = currentAnchor.a
            val vertical = currentAnchor.b

            // The packed size holds the width in the upper and the height in the lower 32 bits.
            when {
                // Horizontal anchors are tested first, so (-1, 0) and (1, 0) grow widths and never
                // reach the height tests. Every value only grows, so each holds the largest size
                // seen. A packed value of 0x0000012C000000C8 gives width 300 and height 200.
                horizontal == -1f && vertical == 0f -> { val newWidth = (fullSize.b() shr 32).toInt(); if (pageLayoutState.d.value < newWidth) pageLayoutState.d.value = newWidth }
                horizontal == 1f && vertical == 0f -> { val newWidth = (fullSize.b() shr 32).toInt(); if (pageLayoutState.e.value < newWidth) pageLayoutState.e.value = newWidth }
                // Any anchor with vertical -1 or 1 updates a height whatever its horizontal part.
                // An anchor matching none of the four cases changes nothing.
                vertical == -1f -> { val newHeight = (fullSize.b() and 0xFFFFFFFF).toInt(); if (pageLayoutState.b.value < newHeight) pageLayoutState.b.value = newHeight }
                vertical == 1f -> { val newHeight = (fullSize.b() and 0xFFFFFFFF).toInt(); if (pageLayoutState.c.value < newHeight) pageLayoutState.c.value = newHeight }
            }
            Unit
        }
        // The captured item is stopped with the throwable's value before the future is cancelled.
        // cancel(false) does not interrupt a running task.
        7 -> run { val throwable = p1 as Throwable?; if (throwable is I5.v_2) (captured as H5.y_2).stop(throwable.p); (receiver as ListenableFuture<*>).cancel(false); Unit }
        8 -> run { val density = p1 as S7.b_2
            val view = captured as ViewGroup
            val insets = androidx.core.view.O_2.a(view)
            // With no insets available the fallback value is used, so the rest of the branch still
            // runs.
            val safeDrawing = insets?.a?.g(519) ?: H2.e_2.e
            val scaledInsets = density.b(safeDrawing)
            val bottom = scaledInsets.d
            val right = scaledInsets.c
            // Width and height go through the density conversion here, while the insets were
            // scaled above.
            val width = density.a(view.width); val height = density.a(view.height)
            val left = scaledInsets.a.toFloat(); val top = scaledInsets.b.toFloat()
            val insetBounds = H0.I_2(left, top, right.toFloat(), bottom.toFloat())
            // The safe area runs from the left and top insets to the far edges minus the right and
            // bottom insets. For example, width 400 and right inset 16 give a right edge of 384.
            val safeValues = z1.c(left, top, width - right.toFloat(), height - bottom.toFloat())
            // A width of 700 is at least 600 and below 840, so it is MEDIUM. A height of 900 or
            // more is EXPANDED.
            val widthSizeClass = if (width < 600f) R7.d_2.COMPACT else if (width < 840f) R7.d_2.MEDIUM else R7.d_2.EXPANDED
            val heightSizeClass = if (height < 480f) R7.d_2.COMPACT else if (height < 900f) R7.d_2.MEDIUM else R7.d_2.EXPANDED
            val orientation = if ((receiver as Configuration).orientation == Configuration.ORIENTATION_PORTRAIT) R7.c.PORTRAIT else R7.c.LANDSCAPE
            // Portrait decides by the width class and landscape by the height class. A landscape
            // phone 800 wide and 360 high has a COMPACT height, so it gets MOBILE.
            val navigationSuiteType = when (orientation) {
                R7.c.PORTRAIT -> when (widthSizeClass) { R7.d_2.COMPACT -> R7.b_2.MOBILE; R7.d_2.MEDIUM, R7.d_2.EXPANDED -> R7.b_2.TABLET }
                R7.c.LANDSCAPE -> when (heightSizeClass) { R7.d_2.COMPACT -> R7.b_2.MOBILE; R7.d_2.MEDIUM, R7.d_2.EXPANDED -> R7.b_2.TABLET }
            }

            R7.e_2(widthSizeClass, heightSizeClass, safeValues, insetBounds, orientation, navigationSuiteType) }
        9 -> run { val value = p1 as M5.c
            (captured as Uj.F0_2).cancel(null); (receiver as Wj.w_2).k(value); Unit }
        10 -> run {
            val motionEvent = p1 as MotionEvent
            val dispatcher = receiver as N1.D_2
            // Only ACTION_DOWN stores the handler's answer, which sets the dispatching state for
            // the rest of the gesture. Later events are forwarded and their result is ignored.
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) (captured as Ub.h).B = if (dispatcher.j().invoke(motionEvent) as Boolean) N1.B_2.Dispatching else N1.B_2.NotDispatching
            else dispatcher.j().invoke(motionEvent)
            Unit
        }
        11 -> run {
            val updatedText = p1 as String
            val listener = captured as Y6.x_2
            val maxLength = listener.j
            // A null limit means no limit. With a limit of 5, "hello!" (6 characters) is dropped
            // and the stored text keeps its previous value.
            if (maxLength == null || updatedText.length <= maxLength) {
                val input = (receiver as Y6.G_2).a.get(listener.b)
                val formData = input as? Y6.E_2
                // If the entry for this key is missing or of another type, the safe cast gives
                // null and nothing is written.
                formData?.h?.value = updatedText
            }
            Unit
        }
        // The controller call is skipped when the captured value is null, but the static call on
        // the receiver always runs.
        12 -> run { val controller = captured as J0_2?; if (controller != null) (controller as o0).a(); y1.h.a(receiver as y1.h); Unit }
        13 -> run {
            val focusManager = receiver as y1.h
            val layoutDirection = captured as LayoutDirection
            // Ltr and Rtl ask for different directions, and if that move fails the branch tries
            // h(6) instead.
            val moved = when (layoutDirection) { LayoutDirection.Ltr -> (focusManager as y1.k_2).h(4); LayoutDirection.Rtl -> (focusManager as y1.k_2).h(3) }
            if (!moved) (focusManager as y1.k_2).h(6)
            Unit
        }
        14 -> run {
            val drawScope = p1 as T1.K_2
            val modifierData = captured as j0_2
            // Nothing is drawn unless the count is above zero.
            if (modifierData.S.Q.h() > 0) {
                drawScope.p = true
                val layoutNode = drawScope.H
                val coordinates = layoutNode.z0()
                // The screen position and size are computed only while the field still holds this
                // constant, so later calls reuse the stored values.
                if (p2.i_2.a(drawScope.B, 9223372034707292159L)) { drawScope.B = fc.s_2.y(coordinates.localToScreen_MK_Hz9U(0L)); drawScope.G = coordinates.b() }
                layoutNode.B0().j0.b()
                // The width comes from the upper 32 bits of the packed size and the height from
                // the lower 32 bits.
                val size = coordinates.b(); val layoutPadding = (receiver as R1.s_2).P; val widthPx = (size shr 32).toInt(); val heightPx = (size and 0xFFFFFFFF).toInt()
                for (index in androidx.compose.ui.layout.b_2.b) {
                    val edge = layoutPadding.g(index)!!
                    val insetValues = edge as z0_2; val origin = index as y0_2
                    androidx.compose.ui.layout.b_2.a(drawScope, origin.c, insetValues.h, widthPx, heightPx)
                    // The middle pair of segments is drawn only when the entry's flag is true. The
                    // first and last segments are always drawn.
                    if (insetValues.b.value as Boolean) { androidx.compose.ui.layout.b_2.a(drawScope, insetValues.f, insetValues.j, widthPx, heightPx); androidx.compose.ui.layout.b_2.a(drawScope, insetValues.g, insetValues.k, widthPx, heightPx) }
                    androidx.compose.ui.layout.b_2.a(drawScope, origin.d, insetValues.i, widthPx, heightPx)
                }
                // Each rectangle is paired with the insets at the same index, and the four calls
                // run in the order left, top, right, bottom.
                if (modifierData.S.R.h()) { val rectangles = modifierData.S.R; val boundsArray = rectangles.a; for (boundsIndex in 0 until rectangles.b) { val padding: Y0_2 = boundsArray[boundsIndex] as h1.a0_2; val insets = modifierData.S.S.get(boundsIndex) as R1.r_2; val bounds = padding.value as Rect
                        drawScope.a(insets.b(), bounds.left); drawScope.a(insets.d(), bounds.top); drawScope.a(insets.c(), bounds.right); drawScope.a(insets.a(), bounds.bottom) } }
            }
            Unit
        }
        15 -> run { val enabled = p1 as Boolean
            // The error is cleared only when enabling. The enabled state always follows the
            // argument.
            if (enabled) (captured as Sc.f_2).setError(null)
            (receiver as n.i_2).N(-1).isEnabled = enabled
            Unit }
        16 -> run { val exifAwareBitmap = p1 as Xb.J_2
            (captured as Xb.Q_2).d(exifAwareBitmap, receiver as Xb.N_2) }
        17 -> run { H0.E0_2(6, captured as androidx.navigation.compose.l_2, receiver as c5.i_2) }
        18 -> run {
            val navController = captured as NavHostController
            val owner = receiver as androidx.lifecycle.E_2
            val observer = navController.t
            // The observer is removed from the old owner before it is added to the new one, so it
            // is never registered on two lifecycles. When the owner is the same, nothing is
            // re-registered.
            if (owner != navController.p) {
                navController.p?.lifecycle?.c(observer)
                navController.p = owner
                owner.lifecycle.a(observer)
            }
            androidx.navigation.compose.p(0)
        }
        // The signal is cancelled before the job.
        19 -> run { (captured as CancellationSignal).cancel(); (receiver as Uj.F0_2).cancel(null); Unit }
        20 -> run {
            val builderOptions = p1 as c5.A_2
            val navController = receiver as NavHostController
            val configure = c5.b_2.K
            val optionsBuilder = c5.d_2()
            // Both values start at -1, so any value the configure block leaves alone is copied
            // over as -1.
            optionsBuilder.a = -1; optionsBuilder.b = -1
            configure.invoke(optionsBuilder); builderOptions.a.b = optionsBuilder.a; builderOptions.a.c = optionsBuilder.b
            val parentEntry = captured as c5.u_2
            // If the current entry's value matches any entry from the walk, the branch returns
            // before a start route is set.
            if (parentEntry is c5.w_2) { for (entry in L1.c.z(parentEntry)) { if (entry == navController.f()?.B) return@run Unit }
                // A graph must already be set, otherwise this throws.
                val parent = navController.c_2 ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                val startRoute = (Qj.v_2.n(Qj.r_2.g(parent.e(parent.N, true), c5.b_2.N)) as c5.u_2).J
                val destination = c5.b_2.L; builderOptions.d = startRoute; val route = c5.E_2(); destination.invoke(route); builderOptions.e = route.a
            }
            Unit }
        21 -> run { val name = p1 as oj.f_2
            val scope = receiver as cj.n_2; val root: Si.o = captured as Si.N_2
            // A matching root name yields a collection holding only the root. Otherwise two
            // lookups on the scope are combined, with the supertype results added last.
            if (root.getName() == name) { kotlin.collections.A_2.c(root) } else { val fromSupertypes = cj.n_2.v(scope, name); cj.n_2.w(scope, name) + fromSupertypes } }
        22 -> run { val name = p1 as oj.f_2
            val context = receiver as pb.a_2
            val self = captured as cj.n_2
            val owner = self.n
            // The three name sources are checked in order: the first set, the second set, then the
            // map. Only the first match is used.
            if ((self.r.invoke() as Set<*>).contains(name)) {
                val resolver = (context.B as bj.a_2).b
                val ownerClassId = vj.d_2.f(owner)!!
                val classId = ownerClassId.d(name)
                val javaClass = resolver.b(Yi.m_2(classId, self.o, 2)) ?: return@run null
                cj.i_2(context, owner, javaClass, null)
            } else if ((self.s.invoke() as Set<*>).contains(name)) {
                val availableClasses = kotlin.collections.A_2.b(); ((context.B as bj.a_2).x as wj.a_2).c(context, owner, name, availableClasses)
                val resultSet = kotlin.collections.A_2.a(availableClasses)
                // Zero generated classes gives null and one gives that class. Two or more with the
                // same name throw.
                when (resultSet.a()) { 0 -> null; 1 -> resultSet.single() as Pi.f_2; else -> throw IllegalStateException(("Multiple classes with same name are generated: " + resultSet).toString()) }
            } else {
                // A name found in no source returns null.
                val javaClass = (self.t.invoke() as Map<*, *>).get(name) as Vi.t_2? ?: return@run null
                val components = context.B as bj.a_2
                val storageManager = components.a as Ej.l_2
                val enumEntries = Ej.i_2(storageManager, cj.m_2(self, 2))
                Si.s_2.w(components.a, self.n, name, enumEntries, Xc.l_2.X0(context, javaClass), components.j.b(javaClass))
            }
        }
        23 -> run { val request = p1 as cj.q_2
            val context = receiver as pb.a_2
            val backend = context.B as bj.a_2
            val source = captured as cj.u_2
            val outerContext = source.b
            val packageFragment = source.o
            // The class id is built from the package fragment's name and the requested name.
            val classId = oj.b_2(packageFragment.J, request.a)
            val javaClass = request.b
            // A request that already carries a Java class is loaded through the finder's class
            // loader. Otherwise the finder searches by class id.
            val resFile: app.common.S_2? = if (javaClass != null) {
                val finder = backend.c
                val jvmMetadataVersion = Pj.l_2.j((outerContext.B as bj.a_2).d.c().c)
                val jclass = K.h.h0(javaClass.c().b(), finder.B as ClassLoader)
                if (jclass != null) L1.c.k(jclass)?.let { app.common.S_2(it) } else null
            } else backend.c.t(classId, Pj.l_2.j((outerContext.B as bj.a_2).d.c().c))
            val kotlinClass = resFile?.B as Ui.b_2?
            val kotlinClassId = kotlinClass?.let { Vi.c.a(it.a) }

            // The branch continues only when there is no Kotlin class id or the second condition
            // holds. Otherwise the result is null.
            if (kotlinClassId == null || (kotlinClassId.b.e().d() && !kotlinClassId.c_2)) {
                val lookupResult = if (kotlinClass != null) {
                    // A class kind other than CLASS ends the lookup with the t_2 result, which
                    // produces null.
                    if ((kotlinClass.b.G as ij.a_2) != ij.a_2.CLASS) cj.t_2.H
                    else {
                        val deserialization = (outerContext.B as bj.a_2).d
                        val classData = deserialization.f(kotlinClass)
                        val descriptor = if (classData == null) null else deserialization.c().t.a(Vi.c.a(kotlinClass.a), classData)
                        if (descriptor != null) cj.r_2(descriptor) else cj.s_2.H
                    }
                } else cj.s_2.H
                // A found descriptor is returned as it is. In the s_2 case the branch falls back
                // to the Java class.
                when (lookupResult) {
                    is cj.r_2 -> lookupResult.H
                    is cj.t_2 -> null
                    is cj.s_2 -> {
                        val resolvedClass = javaClass ?: backend.b.b(Yi.m_2(classId, null, 4))
                        val fqName = resolvedClass?.c()
                        // The Java class is used only if its name is non-empty and its package
                        // matches this fragment. Otherwise the result is null.
                        if (resolvedClass != null && fqName != null && !fqName.d() && fqName.e() == packageFragment.J) cj.i_2(context, packageFragment, resolvedClass, null)
                        else null
                    }
                    else -> throw mi.p(0)
                }
            } else null
        }
        24 -> run { val name = p1 as String?; val file = captured as File
            // The receiver is completed with Unit only when the name equals the file's name.
            if (name == file.name) com.bumptech.glide.c.b0(receiver as Wj.x_2, Unit)
            Unit }
        25 -> run { val throwable = p1 as Throwable?; val handler = captured as flags.O_2
            // The handler runs first. The channel is then closed, and every pending message is
            // drained and failed.
            handler.invoke(throwable)
            val channel = (receiver as kb.r_2).G as Wj.j_2
            channel.p(false, throwable)
            do { val msg = Wj.q_2.b(channel.m())
                // When the throwable is null, each pending message fails with a new
                // CancellationException instead.
                if (msg != null) (msg as g0_2).b.a0(throwable ?: CancellationException("DataStore scope was cancelled before updateData could complete")) } while (msg != null)
            Unit }
        26 -> run { val throwable = p1 as Throwable?; val completer = captured as androidx.concurrent.futures.j_2<*>
                // A cancellation goes to c, any other throwable to d, and a null throwable sends
                // the receiver's value to b.
                if (throwable != null) { if (throwable is CancellationException) completer.c() else completer.d(throwable) }
                else completer.b((receiver as Uj.J_2).A())
                Unit }
        27 -> run { val index = (p1 as Number).toInt(); val sections = captured as gj.o?
            if (sections != null) { val qualifiers = sections.a.get(index) as gj.d_2?; if (qualifiers != null) return@run qualifiers }
            val defaults = receiver as Array<gj.d_2>
            // An out-of-range index gets gj.d_2.e. With three defaults, index 5 falls back to it.
            if (index >= 0 && index <= defaults.size - 1) defaults[index] else gj.d_2.e }
        28 -> run { val annotation = p1 as Qi.b_2
            val typeContext = captured as J3.Q_2
            val defaultQualifiers = (receiver as gj.a_2).a
            // These annotations count as type annotations at once, without checking their targets.
            if (annotation is cj.f_2 && (annotation.g || (typeContext.c_2 as Yi.a_2) == Yi.a_2.TYPE_PARAMETER_BOUNDS)) return@run true
            if (defaultQualifiers != null) {
                val classifier = (defaultQualifiers as Fj.A_2).z().i()
                if (classifier != null && Mi.h.q(classifier) != null) {
                    val targets = Yi.c.c(annotation, Mi.m_2.t)
                    if (targets != null) {
                        // The annotation applies to types when one of its targets is TYPE.
                        for (target in Yi.c.a(targets, false)) { if ((target as String) == "TYPE") return@run true }
                    }
                }
            }
            // Any case not matched above gives false.
            false
        } else -> run {
            // The step's id, description and duration are reported before the result is chosen.
            val duration = (p1 as Rj.b_2).p
            val reporter = (captured as Q6.a_2).B as nc.r_2
            val step = receiver as sc.b_2
            val identifier = step.p
            val description = step.B.p
            val info = oc.g_2(identifier, description)
            reporter.a(lc.d_2(oc.m_2(info, duration, null)), null)
            // A step marked CANCEL gives CANCEL, and every other step gives FINISHED.
            if (step.H == sc.a_2.CANCEL) hc.f_2.CANCEL
            else hc.f_2.FINISHED
        }
    }
}
