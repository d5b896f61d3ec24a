package richtextjoin

import richtext.TextRun

/** How runs are joined into plain text: RUN_TEXT takes each run's text. */
object TextJoinTransforms {
    @JvmField
    val RUN_TEXT: (TextRun) -> CharSequence = { it.text }
}
