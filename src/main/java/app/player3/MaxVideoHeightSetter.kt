/*
 * A callable object whose invoke dispatches on kind and casts target to the type that branch
 * expects; a target of any other type throws ClassCastException, which nothing here catches. The
 * non-zero branch walks from the manager's player view to the current player's track selection
 * parameters by reflection. A missing link at any step ends the call quietly with Unit, and the
 * outcome is logged under the manager's log tag.
 */
package app.player3

import android.util.Log
import app.player.BunnyVideoController
import app.player2.BunnyPlayerManager
import quality.QualitySelector
import text.TextLayoutLine

/**
 * Two operations selected by [kind]: 0 reads the value for [maxHeight] from the layout held by a
 * [QualitySelector]; any other kind caps the current player's video height at [maxHeight]
 * through reflection on the player's track selection parameters.
 */
class MaxVideoHeightSetter(
    val target: Any,
    val maxHeight: Int,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val qs = target as QualitySelector

                // In this branch maxHeight is used as the argument to valueAt, not as a height.
                return (qs.bridge as TextLayoutLine).layout.valueAt(maxHeight)
            }

            else -> {
                val mgr = target as BunnyPlayerManager

                val tag = mgr.logTag


                // Any reflection failure thrown inside, such as a missing field or a failed
                // invocation, goes to the warning log; an early `return Unit` exits invoke with no
                // log at all.
                runCatching {
                    val bunnyController = mgr.playerView ?: return Unit
                    // getDeclaredField looks only at fields declared on BunnyVideoController
                    // itself, and isAccessible lets a private field be read.
                    val bunnyPlayerField = BunnyVideoController::class.java.getDeclaredField("bunnyPlayer")
                    bunnyPlayerField.isAccessible = true
                    val bunnyPlayerController = bunnyPlayerField.get(bunnyController) ?: return Unit
                    // javaClass.methods lists public methods, including inherited ones, and each
                    // lookup takes the first match by name and parameter shape.
                    val getCurrentPlayer = bunnyPlayerController.javaClass.methods.find { it.name == "getCurrentPlayer" && it.parameterTypes.isEmpty() } ?: return Unit
                    val currentPlayer = getCurrentPlayer.invoke(bunnyPlayerController) ?: return Unit
                    val getTrackSelectionParameters = currentPlayer.javaClass.methods.find { it.name == "getTrackSelectionParameters" && it.parameterTypes.isEmpty() } ?: return Unit
                    val currentParams = getTrackSelectionParameters.invoke(currentPlayer) ?: return Unit
                    val buildUpon = currentParams.javaClass.methods.find { it.name == "buildUpon" && it.parameterTypes.isEmpty() } ?: return Unit
                    val builder = buildUpon.invoke(currentParams) ?: return Unit
                    // Both parameters must be primitive int, so overloads with boxed or other
                    // types are skipped.
                    val setMaxVideoSize = builder.javaClass.methods.find { it.name == "setMaxVideoSize" && it.parameterTypes.size == 2 && it.parameterTypes[0] == Int::class.javaPrimitiveType && it.parameterTypes[1] == Int::class.javaPrimitiveType } ?: return Unit
                    // Width is passed as Int.MAX_VALUE, so only the height is capped; for example,
                    // maxHeight 720 sets the limit to (Int.MAX_VALUE, 720).
                    setMaxVideoSize.invoke(builder, Int.MAX_VALUE, maxHeight)
                    val build = builder.javaClass.methods.find { it.name == "build" && it.parameterTypes.isEmpty() } ?: return Unit
                    val newParams = build.invoke(builder) ?: return Unit
                    val setTrackSelectionParameters = currentPlayer.javaClass.methods.find { it.name == "setTrackSelectionParameters" && it.parameterTypes.size == 1 } ?: return Unit
                    setTrackSelectionParameters.invoke(currentPlayer, newParams)
                    // Int.MAX_VALUE means no cap and is logged as AUTO; 1080 is logged as 1080p.
                    val label = if (maxHeight == Int.MAX_VALUE) "AUTO" else "${maxHeight}p"
                    Log.i(tag, "[Quality] maxVideoHeight set to $label")
                }.onFailure { e ->
                    Log.w(tag, "[Quality] setMaxVideoHeight failed: ${e.message}")
                }
                return Unit
            }
        }
    }
}
