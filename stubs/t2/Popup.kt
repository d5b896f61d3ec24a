// Stand-ins for obfuscated classes of Compose UI's popup support (an AAR; not published under these
// names): s_2 the popup's properties, t_2 the popup layout over an anchor view with N0, the view
// its content is composed in, b_2 the effect that places the popup when it starts, c the effect that
// shows it until disposed, f_2.b the measure policy of hosted content (as large as its largest
// child).
package t2

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Bits of defaultMask left set take the default: not focusable, dismissed by back and by outside clicks. */
class s_2(focusable: Boolean, dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, defaultMask: Int) {
    val focusable = if (defaultMask and 1 != 0) false else focusable
    val dismissOnBackPress = if (defaultMask and 2 != 0) true else dismissOnBackPress
    val dismissOnClickOutside = if (defaultMask and 4 != 0) true else dismissOnClickOutside
}

class t_2(
    var onDismissRequest: () -> Unit,
    var properties: s_2,
    val view: View,
    var layoutDirection: LayoutDirection,
    val density: Density,
    val popupId: UUID
) {
    /** The view the popup's content is composed in. */
    class Content {
        var parent: CompositionContext? = null
            private set

        @JvmField
        val L: MutableState<Any?> = object : MutableState<Any?> {
            override var value: Any? = null
        }

        /** Whether the composition is made again when the view is attached. */
        @JvmField
        var P = false

        var composed = false
            private set

        fun setParentCompositionContext(parent: CompositionContext) {
            this.parent = parent
        }

        /** Composes the content set in L under the parent context. */
        fun createComposition() {
            checkNotNull(parent) { "createComposition requires a parent composition context" }
            (L.value as? p1.b_2)?.invoke(null, null, 0)
            composed = true
        }
    }

    @JvmField
    val N0 = Content()

    var showing = false
        private set

    /** The anchor view's place on the screen when the popup was last placed. */
    val anchorPosition = IntArray(2)

    fun show() {
        // Only a flag is set here; Compose's PopupLayout adds its view to the window manager.
        showing = true
    }

    fun dismiss() {
        // Only the flag is cleared; Compose's PopupLayout also removes its view from the window
        // manager.
        showing = false
    }

    fun place() {
        // Only the anchor's place on the screen is read here; Compose's PopupLayout also works out
        // the popup's position and applies it.
        view.getLocationOnScreen(anchorPosition)
    }

    fun update(onDismissRequest: () -> Unit, properties: s_2, layoutDirection: LayoutDirection) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        this.layoutDirection = layoutDirection
    }
}

class b_2(private val layout: t_2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        layout.place()
    }
}

class c(private val layout: t_2, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        layout.show()
        return scope.onDispose { layout.dismiss() }
    }
}

object f_2 {
    @JvmField
    val b = MeasurePolicy { childSizes ->
        intArrayOf(childSizes.maxOfOrNull { it[0] } ?: 0, childSizes.maxOfOrNull { it[1] } ?: 0)
    }
}
