package app.graphics.path

import android.graphics.Path
import app.ui.AndroidPath
import app.ui.AndroidPathMeasure
import app.ui.AndroidPaths
import app.ui.PathLike
import drawing.DrawContext
import drawing.StrokeStyle

/// A path node that draws a fill and a stroke, optionally trimmed to a part of the path's length.
class TrimPathContent : PendingNewChat() {
    // Path that is drawn: the source path itself or a trimmed copy of it
    var trimmedPath: AndroidPath

    var startPath: PathLike? = null
    var endPath: PathLike? = null

    // Source path built from the path data
    val path: AndroidPath = AndroidPaths.create()

    var dashPaint: StrokeStyle? = null
    var firstRun = true
    /**
     * Created on first trimmed draw and not thread-safe, so it must only be used from one thread.
     */
    val measure: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, PathMeasureFactory.measureFactory)
    var dirty = false

    var miterLimit = 4.0f
    var strokeWidth = 0.0f
    var startOffset = 0.0f
    var endFraction = 1.0f
    var startAlpha = 1.0f
    var endAlpha = 1.0f
    var offset = 0.0f
    var strokeCap = 0
    var strokeJoin = 0
    var dashDirty = true
    var dashPattern: List<Any?> = PathDefaults.EMPTY

    init {
        this.trimmedPath = path
    }

    fun updateSegments() {
        // Both ends are fractions of the path length; start 0 and end 1 mean the whole path.
        val startOffset = startOffset
        val initialPath = path

        // Untrimmed: draw the source path directly
        if (startOffset == 0.0f && this.endFraction == 1.0f) {
            trimmedPath = initialPath
            return
        }

        // Allocate a separate path while the source path is in use, otherwise reuse and clear it
        if (trimmedPath == initialPath) {
            trimmedPath = AndroidPaths.create()
        } else {
            val fillType = trimmedPath.path.fillType
            val isEvenOdd = (fillType == Path.FillType.EVEN_ODD)
            // Rewinding drops the fill type, so the even-odd setting read before it is restored
            // afterwards.
            trimmedPath.rewindPath()
            // Keep the fill type across the rewind
            trimmedPath.path.fillType = if (isEvenOdd) Path.FillType.EVEN_ODD else Path.FillType.WINDING
        }

        // Measure the source path
        val measureLazy = measure
        (measureLazy.value as AndroidPathMeasure).setPath(initialPath)
        val totalLength = (measureLazy.value as AndroidPathMeasure).pathMeasure.length

        // Start and end positions, shifted by the offset and wrapped into one length
        val start = ((startOffset + offset) % 1.0f) * totalLength
        val stop = ((endFraction + offset) % 1.0f) * totalLength

        // Start after stop means the trim window crosses the path's origin, so it is drawn as the
        // tail plus the head.
        if (start > stop) {
            // Range wraps past the end: take two segments
            (measureLazy.value as AndroidPathMeasure).getSegment(start, totalLength, trimmedPath)
            (measureLazy.value as AndroidPathMeasure).getSegment(0f, stop, trimmedPath)
        } else {
            // Single segment
            (measureLazy.value as AndroidPathMeasure).getSegment(start, stop, trimmedPath)
        }
    }

    override fun draw(ctx: DrawContext) {
        // The first draw fills the path from its data before trimming; later draws only re-trim
        // when marked dirty.
        if (firstRun) {
            ActionHandler.fillPath(dashPattern, path)
            updateSegments()
        } else if (dirty) {
            updateSegments()
        }
        firstRun = false
        dirty = false

        val s = startPath
        if (s != null) {
            DrawContext.drawPath(ctx, trimmedPath, s, startAlpha, null, 56)
        }

        val e = this.endPath
        if (e != null) {
            // Rebuild the stroke style when its settings changed
            var paint = dashPaint
            // The stroke style is rebuilt only when a setting changed or none exists yet.
            if (dashDirty || paint == null) {
                paint = StrokeStyle(strokeCap, strokeJoin, strokeWidth, miterLimit, 16)
                dashPaint = paint
                dashDirty = false
            }
            DrawContext.drawPath(ctx, trimmedPath, e, endAlpha, paint, 48)
        }
    }

    override fun toString(): String = path.toString()
}
