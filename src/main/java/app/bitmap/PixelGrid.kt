/*
 * Abstract base for a grid of byte pixels that subclasses supply and render. Its toString has two
 * modes. In the default mode it returns the subclass's simple name. In bitmap mode it draws an
 * ASCII picture by pulling each row through getRow into one reused buffer.
 */
package app.bitmap

import app.drawing.RenderScope
import app.graphics.RenderHandle
import app.graphics.RenderLayer
import app.graphics.RenderTarget
import app.json.JsonTokenReader
import app.ranges.Dimensions
import app.options.RenderOptions

/**
 * Selects the ASCII-art branch of toString.
 */
private const val ALGO_BITMAP = 0

/**
 * The default mode, in which toString yields only the subclass's simple name.
 */
private const val ALGO_TEXT = 1

abstract class PixelGrid(
  val width: Int = 0,
  val height: Int = 0,
) {
  var mode = ALGO_TEXT

  constructor(width: Int, height: Int, mode: Int, marker: Byte) : this(width, height) {
    this.mode = mode
  }

  override fun toString(): String = when (mode) {
    // One text line per row, darker pixels drawn with denser characters.
    ALGO_BITMAP -> {
      val w = width
      val h = height
      var prefix = ByteArray(w)
      // Capacity covers w characters plus one newline per row.
      val out = StringBuilder((w + 1) * h)
      for (row in 0..h - 1) {
        // getRow may fill the given buffer or return another one; the result is kept so the next
        // row reuses it.
        prefix = getRow(row, prefix)
        for (col in 0..w - 1) {
          // The mask reads the byte as unsigned 0..255, so byte -1 gives 255 and draws a space,
          // while 0 draws '#'.
          val gray = prefix[col].toInt() and 0xFF
          out.append(when {
            gray < 64 -> '#'
            gray < 128 -> '+'
            gray < 192 -> '.'
            else -> ' '
          })
        }
        out.append('\n')
      }
      out.toString()
    }
    ALGO_TEXT -> this::class.simpleName ?: ""
    else -> super.toString()
  }

  abstract fun getBytes(): ByteArray

  abstract fun getRow(y: Int, buf: ByteArray): ByteArray

  abstract fun render(request: Dimensions, tx: RenderTarget, handle: RenderHandle, repo: RenderOptions, scope: RenderScope?)

  open fun createLayer(request: Dimensions?): RenderLayer? = null

  companion object {
    @JvmStatic
    fun boundsOf(grid: PixelGrid): JsonTokenReader = JsonTokenReader(grid.width + grid.height, 1, 2, 0)

    @JvmStatic
    fun defaultBounds(): JsonTokenReader = JsonTokenReader(0, 1, 2, 0)
  }
}
