/*
 * Turns a flat list of numbers read from JSON into gradient color stops, and also acts as a
 * rounded-rectangle drawer, a property delegate and a fixed-duration animation. The one mutable
 * size field is shared by every role. It is the color stop count while parsing, the corner radius
 * while drawing, the index into an ObservableHolder's values, and the duration in milliseconds.
 * readColorStops can overwrite size, so parsing with an instance changes what its other roles see
 * afterwards.
 */
package gradient

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import anim.CompletionBehavior
import animation.DurationAnimation
import animation.Frame
import app.timing.ColorUtils
import delegate.PropertyDelegate
import json.JsonReader
import math.MathUtils
import model.ColorStops
import observable.ObservableHolder
import parser.ValueParser
import property.PropertyInfo
import java.util.Arrays

public class GradientColorSpec : ShapeDrawer, PropertyDelegate, ValueParser, DurationAnimation {
    /**
     * Number of color stops to read. A value of -1 makes readColorStops derive it from the value
     * count, at four values per stop.
     */
    @JvmField
    public var size: Int

    public constructor(size: Int) {
        this.size = size
    }

    public constructor(size: Int, completionBehavior: CompletionBehavior) {
        this.size = size
    }

    public constructor() {
        this.size = 0
    }

    /**
     * Reads groups of four (position, red, green, blue, each from 0 to 1) for size color stops,
     * then optional (position, opacity) pairs, and returns ColorStops whose colors carry the
     * opacity as alpha.
     */
    override fun readColorStops(jsonReader: JsonReader, scale: Float): Any {
        val values = ArrayList<Float>()
        // When peek reports 1, the numbers sit inside an array, which is opened here and closed
        // after reading.
        val isArray = jsonReader.peek() == 1
        if (isArray) {
            jsonReader.beginArray()
        }
        while (jsonReader.hasNext()) {
            values.add(jsonReader.nextDouble().toFloat())
        }
        // a lone stop at position 1 becomes two stops at 0 and 1 with the same color
        if (values.size == 4 && values[0] == 1.0f) {
            values[0] = 0.0f
            values.add(1.0f)
            values.add(values[1])
            values.add(values[2])
            values.add(values[3])
            // For example, [1, 0.2, 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6], and
            // size is forced to 2 so both groups are read as color stops.
            size = 2
        }
        if (isArray) {
            jsonReader.endArray()
        }
        // For example, 12 values with size -1 give 3 color stops.
        if (size == -1) {
            size = values.size / 4
        }
        val colorCount = size
        val colorPositions = FloatArray(colorCount)
        val colors = IntArray(colorCount)
        val colorEnd = size * 4
        // Red and green are held across iterations until the blue value, at index % 4 == 3,
        // completes the stop with full alpha.
        var red = 0
        var green = 0
        for (index in 0 until colorEnd) {
            val stop = index / 4
            val value = values[index].toDouble()
            when (index % 4) {
                0 -> if (stop > 0) {
                    val previous = colorPositions[stop - 1]
                    val position = value.toFloat()
                    // A position not above the previous stop's is stored as its own value plus
                    // 0.01, so two stops at 0.5 become 0.5 and 0.51.
                    if (previous >= position) {
                        colorPositions[stop] = position + 0.01f
                    } else {
                        colorPositions[stop] = value.toFloat()
                    }
                } else {
                    colorPositions[stop] = value.toFloat()
                }
                1 -> red = (value * 255.0).toInt()
                2 -> green = (value * 255.0).toInt()
                3 -> colors[stop] = Color.argb(255, red, green, (value * 255.0).toInt())
            }
        }
        val colorStops = ColorStops(colorPositions, colors)
        // With nothing after the color groups, the colors are returned at full opacity and no
        // merging happens.
        if (values.size <= colorEnd) {
            return colorStops
        }
        val opacityCount = (values.size - colorEnd) / 2
        val opacityPositions = FloatArray(opacityCount)
        val opacities = FloatArray(opacityCount)
        var opacityIndex = 0
        // Pairs are position then opacity. Because colorEnd is a multiple of four, an even
        // absolute index is a position.
        for (index in colorEnd until values.size) {
            if (index % 2 == 0) {
                opacityPositions[opacityIndex] = values[index]
            } else {
                opacities[opacityIndex] = values[index]
                opacityIndex++
            }
        }
        var positions = colorStops.positions
        if (positions.isEmpty()) {
            positions = opacityPositions
        } else if (opacityCount != 0) {
            // merge color and opacity stop positions in order, dropping duplicates
            val mergedSize = positions.size + opacityCount
            val merged = FloatArray(mergedSize)
            var duplicates = 0
            var nextColor = 0
            var nextOpacity = 0
            // An exhausted input reads as NaN, and comparisons with NaN are false, so the other
            // array's value is taken. For example, color positions [0, 1] and opacity positions
            // [0, 0.5, 1] fill [0, 0.5, 1, NaN, NaN] with two duplicates, which are trimmed to [0,
            // 0.5, 1].
            for (index in 0 until mergedSize) {
                val colorPosition = if (nextColor < positions.size) positions[nextColor] else Float.NaN
                val opacityPosition = if (nextOpacity < opacityCount) opacityPositions[nextOpacity] else Float.NaN
                if (opacityPosition.isNaN() || colorPosition < opacityPosition) {
                    merged[index] = colorPosition
                    nextColor++
                } else if (colorPosition.isNaN() || opacityPosition < colorPosition) {
                    merged[index] = opacityPosition
                    nextOpacity++
                } else {
                    merged[index] = colorPosition
                    nextColor++
                    nextOpacity++
                    duplicates++
                }
            }
            positions = if (duplicates == 0) merged else merged.copyOf(mergedSize - duplicates)
        }
        val stopColors = IntArray(positions.size)
        for (index in positions.indices) {
            val position = positions[index]
            // The first branch keeps a matched color stop's RGB and derives alpha from the opacity
            // stops. The second takes the opacity at the opacity search's index and derives RGB
            // from the color stops.
            val colorSearch = Arrays.binarySearch(colorPositions, position)
            var opacitySearch = Arrays.binarySearch(opacityPositions, position)
            if (colorSearch >= 0 && opacitySearch <= 0) {
                val color = colors[colorSearch]
                stopColors[index] = run {
                    // With fewer than two opacity stops, or a position at or before the first, the
                    // first opacity is used. Otherwise the scan stops at the first opacity stop at
                    // or after the position, or at the last one, and interpolates from its
                    // predecessor. For example, stops (0, 0.2) and (1, 0.8) at position 0.5 give
                    // fraction 0.5 between 0.2 and 0.8.
                    if (opacityCount >= 2 && !(position <= opacityPositions[0])) {
                        var i = 1
                        while (i < opacityCount) {
                            val opacityPosition = opacityPositions[i]
                            if (opacityPosition < position && i != opacityCount - 1) {
                                i++
                                continue
                            }
                            val opacity = if (opacityPosition <= position) {
                                opacities[i]
                            } else {
                                val previous = opacityPositions[i - 1]
                                MathUtils.lerp(opacities[i - 1], opacities[i], (position - previous) / (opacityPosition - previous))
                            }
                            return@run Color.argb((opacity * 255.0f).toInt(), Color.red(color), Color.green(color), Color.blue(color))
                        }
                        throw IllegalArgumentException("Unreachable code.")
                    }
                    Color.argb((opacities[0] * 255.0f).toInt(), Color.red(color), Color.green(color), Color.blue(color))
                }
            } else {
                if (opacitySearch < 0) {
                    // A negative binarySearch result is -(insertion point) - 1, so this recovers
                    // the index of the first larger position; for example, -2 becomes 1.
                    opacitySearch = -(opacitySearch + 1)
                }
                val opacity = opacities[opacitySearch]
                stopColors[index] = run {
                    // RGB is interpolated between the neighbouring color stops with fraction
                    // (position - previous) / (next - previous), or taken from the last stop when
                    // at or past it. With fewer than two color stops, or at the first one,
                    // colors[0] is returned as it is and keeps its full alpha.
                    if (colorCount >= 2 && position != colorPositions[0]) {
                        var i = 1
                        while (i < colorCount) {
                            val colorPosition = colorPositions[i]
                            if (colorPosition < position && i != colorCount - 1) {
                                i++
                                continue
                            }
                            if (i == colorCount - 1 && position >= colorPosition) {
                                return@run Color.argb((opacity * 255.0f).toInt(), Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]))
                            }
                            val previous = colorPositions[i - 1]
                            val blended = ColorUtils.interpolate((position - previous) / (colorPosition - previous), colors[i - 1], colors[i])
                            return@run Color.argb((opacity * 255.0f).toInt(), Color.red(blended), Color.green(blended), Color.blue(blended))
                        }
                        throw IllegalArgumentException("Unreachable code.")
                    }
                    colors[0]
                }
            }
        }
        return ColorStops(positions, stopColors)
    }

    /**
     * size is used as both corner radii.
     */
    override fun draw(canvas: Canvas, paint: Paint, bounds: RectF) {
        val radius = size.toFloat()
        canvas.drawRoundRect(bounds, radius, radius, paint)
    }

    /**
     * thisRef must be an ObservableHolder, or the cast throws.
     */
    override fun getValue(thisRef: Any, property: PropertyInfo<*>): Any? {
        return (thisRef as ObservableHolder).values[size]
    }

    override fun last(timeNanos: Long, start: Frame, end: Frame, frame: Frame): Frame {
        return frame
    }

    override fun durationMillis(): Int {
        return size
    }

    override fun delayMillis(): Int {
        return 0
    }

    // stays at start until size milliseconds have passed
    override fun select(timeNanos: Long, start: Frame, end: Frame, frame: Frame): Frame {
        return if (timeNanos < size * 1000000L) start else end
    }
}
