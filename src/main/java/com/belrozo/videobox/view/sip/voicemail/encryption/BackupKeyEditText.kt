/*
 * Builds a segmented input for an alphanumeric code: a row of single-line cells placed by a
 * wrapping Flow, each cell holding up to singleMaxLength characters. Cells are linked through
 * nextCell and previousCell, and walking previousCell from child index 1 visits them in the order
 * they were added, which is the code's order. Input filters cap each cell and reject
 * non-alphanumeric input, text watchers move focus when a cell fills and report the joined code,
 * and pastes are captured in a hidden EditText and spread over the chain.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.proguard.DisplayUtils
import us.zoom.videomeetings.R
import kotlin.math.min

class BackupKeyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        private const val EDIT_TEXT_SIZE = 13F
        private const val DEFAULT_SINGLE_MAX_LENGTH = 4
        private const val DEFAULT_EDIT_TEXT_COUNT = 8
    }

    /**
     * Added as child 0 in init before any cell, which is why getAllString reads the first cell
     * from index 1.
     */
    private val cellContainer: Flow = Flow(context)
    var textChangeListener: TextChangeListener? = null

    /**
     * Never added to the layout; it only receives the clipboard text of a paste so that text can
     * be filtered before being split across cells.
     */
    private val pasteEditText = EditText(context)


    /**
     * Declared above init so it already holds 4 when the cells are built. The setter only stores
     * the value: each cell's length filter keeps the value present when it was built, while the
     * watchers and paste handling read this field live.
     */
    var singleMaxLength = DEFAULT_SINGLE_MAX_LENGTH
        set(value) {
            field = value
        }

    /**
     * Cells are created once in init from this value; after that it only enters the completeness
     * check, which is 4 * 8 = 32 characters by default.
     */
    var editTextCount = DEFAULT_EDIT_TEXT_COUNT
        set(value) {
            field = value
        }

    /**
     * The initializer sets the field without running the setter; the Flow helper is also a child
     * but is skipped because it is not an EditText.
     */
    var editTextEnable = true
        set(value) {
            field = value
            for (i in 0 until childCount) {
                val cell = getChildAt(i)
                if (cell is EditText) {
                    cell.isEnabled = value
                }
            }
        }

    init {
        cellContainer.setWrapMode(Flow.WRAP_ALIGNED)
        cellContainer.layoutParams = LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        addView(cellContainer)
        createCellChain(editTextCount)

        // This assignment runs the setter, so the newly created cells get their enabled state.
        editTextEnable = true
    }

    /**
     * Recursively creates count cells and returns the one made in this call; for example, count 8
     * returns the first cell added, whose previousCell is the second, and so on down to the
     * eighth, which has none.
     */
    private fun createCellChain(count: Int): CodeEditText? {
        if (count <= 0) {
            return null
        }
        val editWidth = DisplayUtils.dip2px(context, 89F)
        val cell = CodeEditText(context).apply {
            // The Flow references views by id, so each cell needs a generated id before
            // cellContainer.addView accepts it.
            id = View.generateViewId()
        }
        cellContainer.setVerticalGap(DisplayUtils.dip2px(context, 8F))
        addView(
            cell, LayoutParams(
                editWidth,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )
        cellContainer.addView(cell)

        // The recursion runs after this cell is added, so deeper cells come after it in the Flow
        // and become its previousCell.
        val previous = createCellChain(count - 1)
        if (previous != null) {
            previous.nextCell = cell
            cell.previousCell = previous
        }
        return cell
    }

    /**
     * Concatenates from the given cell along previousCell; any view that is not a CodeEditText
     * yields an empty string.
     */
    private fun getChainText(view: View?): String {
        if (view !is CodeEditText) {
            return ""
        }

        val sb = StringBuilder()

        var cell: CodeEditText? = view
        while (cell != null) {
            val text = cell.text ?: ""
            sb.append(text)
            cell = cell.previousCell
        }
        return sb.toString()
    }

    /**
     * Only ASCII digits and letters pass; other letters, spaces and punctuation fail.
     */
    private fun isAllowedChar(c: Char): Boolean {
        return (c in '0'..'9') || (c in 'a'..'z') || (c in 'A'..'Z')
    }

    fun getAllString(): String {
        val view = getChildAt(1)
        return getChainText(view)
    }

    private inner class AlphanumericFilter : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            spanned: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // One disallowed character rejects the whole insertion, not just that character, so
            // inserting "ab-c" adds nothing; returning null keeps the input as is.
            for (i in start until end) {
                if (!isAllowedChar(source[i])) {
                    return ""
                }
            }

            return null
        }
    }

    private inner class CellLengthFilter(val target: CodeEditText, val maxLength: Int) : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // 计算允许输入的长度
            val allowedLength = maxLength - (dest.length - (dend - dstart))
            // allowedLength is the room left once the replaced range is removed; for example,
            // maxLength 4 with dest "abc" and an insert at 3 gives 4 - 3 = 1.
            if (allowedLength <= 0) {
                // A single character typed at the end of a full cell spills into previousCell when
                // that cell is shorter than maxLength: its text is replaced by that character and
                // it takes focus. With no previousCell, the maxLength fallback fails the test.
                if (dstart == maxLength && dend == maxLength && source.length == 1) {
                    val previous = target.previousCell
                    if ((previous?.length() ?: maxLength) < maxLength) {
                        previous?.let {
                            it.setText(source)
                            it.requestFocus()
                            it.setSelection(it.length())
                        }
                    }
                }
                // The full cell itself never takes the character.
                return ""
            }

            val removeLength = end - start
            if (allowedLength >= removeLength) {
                return null
            }

            // 计算允许输入的字符范围
            var cutEnd = start + allowedLength
            // Truncates an insertion that is too long; for example, maxLength 4 with dest "ab" and
            // "xyz" inserted at the end keeps "xy". A trailing high surrogate is dropped so a
            // surrogate pair is never split, and if nothing then remains the insertion is
            // rejected.
            val lastCharIsHighSurrogate = Character.isHighSurrogate(source[cutEnd - 1])
            if (lastCharIsHighSurrogate) {
                cutEnd--
                if (cutEnd == start) {
                    return ""
                }
            }

            return source.subSequence(start, cutEnd)
        }
    }

    /**
     * Each cell applies the length filter before the alphanumeric filter, and it overrides
     * context-menu paste so that pasted text goes through distributePastedText.
     */
    private inner class CodeEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : EditText(context, attrs) {
        var nextCell: CodeEditText? = null
        var previousCell: CodeEditText? = null

        init {
            background = resources.getDrawable(R.drawable.ic_edit_text_outline, null)
            val topAndBottomPadding = DisplayUtils.dip2px(context, 8F)
            val horizontalPadding = DisplayUtils.dip2px(context, 8F)
            setPadding(horizontalPadding, topAndBottomPadding, horizontalPadding, topAndBottomPadding)
            textSize = EDIT_TEXT_SIZE
            setTextColor(context.resources.getColor(R.color.zm_v2_txt_primary))
            gravity = Gravity.CENTER
            maxLines = 1
            filters = arrayOf(
                CellLengthFilter(this, singleMaxLength), AlphanumericFilter()
            )
            addTextWatchers()
        }

        /**
         * Joins the cell's text before the selection, the allowed pasted characters and the text
         * after the selection, then fills this cell and each following previousCell with up to
         * singleMaxLength characters. For example, with length 4, a cell "ab" with its cursor at 2
         * and a clipboard of "12-34567" gives "ab1234567", which becomes "ab12", then "3456", then
         * "7". Text left over when the chain ends is dropped.
         */
        private fun distributePastedText() {
            val sb = StringBuilder()
            pasteEditText.text.let { text ->
                for (i in 0 until text.length) {
                    val c = text[i]
                    if (isAllowedChar(c)) {
                        sb.append(c)
                    }
                }
            }

            // A paste with no allowed characters leaves every cell unchanged.
            if (sb.isEmpty()) {
                return
            }

            sb.insert(0, text.subSequence(0, selectionStart))
                .append(text.subSequence(selectionEnd, length()))

            var cursor: EditText? = this
            var target: CodeEditText? = this

            do {
                target = cursor as CodeEditText
                // 后续单元格原有的内容接在剩余文本之后
                if (target !== this) {
                    sb.append(target.text)
                }
                val chainEnd = min(sb.length, singleMaxLength)
                target.setText(sb.substring(0, chainEnd))
                sb.replace(0, chainEnd, "")
                cursor = target.previousCell
            } while (cursor != null && sb.isNotEmpty())

            // The cursor ends in the last cell written.
            target.setSelection(target.length())
        }

        private fun addTextWatchers() {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(sa: Editable) {
                    // When this cell is full and its previousCell is empty, focus advances there;
                    // a non-empty previousCell keeps focus here.
                    if (this@CodeEditText.length() >= singleMaxLength) {
                        val previous = previousCell
                        if (previous != null && previous.length() == 0) {
                            previous.requestFocus()
                        }
                    }
                    textChangeListener?.let {
                        val allString = getAllString()
                        // Reports the whole chain after every edit; complete is true only at
                        // exactly singleMaxLength * editTextCount characters.
                        it.onCodeChanged(allString, allString.length == singleMaxLength * editTextCount)
                    }
                }
            })

            setOnKeyListener { _, keyCode, event ->
                val next = nextCell
                // Backspace pressed with the cursor at the start of this cell moves focus to
                // nextCell and puts the cursor at its end.
                if (next != null
                    && keyCode == KeyEvent.KEYCODE_DEL
                    && event.action == KeyEvent.ACTION_DOWN
                    && this.selectionStart == 0 && this.selectionEnd == 0
                ) {
                    next.requestFocus()
                    next.setSelection(next.length())
                }

                // Returning false leaves the key unconsumed, so normal handling still runs.
                return@setOnKeyListener false
            }
        }

        override fun onTextContextMenuItem(id: Int): Boolean {
            if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
                // The hidden EditText performs the actual paste into its own text. It is cleared
                // afterwards so the next paste starts empty, and returning true keeps this cell
                // from pasting on its own.
                pasteEditText.onTextContextMenuItem(id)
                distributePastedText()
                this@BackupKeyEditText.pasteEditText.text = null
                return true
            }
            return try {
                super.onTextContextMenuItem(id)
            } catch (e: Throwable) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
                false
            }
        }
    }

    interface TextChangeListener {
        fun onCodeChanged(code: String, complete: Boolean)
    }
}
