/*
 * Rebuilds a TextView's text for the expanded or collapsed state. It stores the flag in the shared
 * expandedRef and copies sourceText, and h.a and h.b then produce the styled text. The span in
 * spanRef is attached from startRef to the end, and onStateChanged is notified. If h.b returns
 * null, the view and listener are left untouched, but expandedRef has already been updated.
 */
package app.chat.messages

import Bf.h

import Q0.M0_2

import android.text.SpannableStringBuilder
import android.widget.TextView

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class SpanTextUpdater(
    @JvmField val expandedRef: Ref.BooleanRef,
    @JvmField val sourceText: SpannableStringBuilder,
    @JvmField val spanRef: Ref.ObjectRef<Any?>,
    @JvmField val startRef: Ref.IntRef,
    @JvmField val textView: TextView,
    @JvmField val onStateChanged: M0_2
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(expanded: Boolean): Unit {
        this.expandedRef.element = expanded
        val spannableStringBuilder = SpannableStringBuilder(this.sourceText)
        val isExpanded = this.expandedRef.element
        val textView = this.textView
        val style: Pair<*, *> = h.a(textView, isExpanded)
        val updated: SpannableStringBuilder? = h.b(textView, this.startRef, spannableStringBuilder, isExpanded, style, true)
        if (updated != null) {
            val span = this.spanRef.element
            if (span != null) {
                // The span only covers text from startRef.element to the end of the updated text,
                // so a null span leaves the text unstyled.
                updated.setSpan(span, this.startRef.element, updated.length, 33)
            }
            textView.text = updated
            this.onStateChanged.invoke(this.expandedRef.element)
        }
        return Unit
    }
}
