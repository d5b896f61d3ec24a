// Stand-in for androidx.compose.ui.res's colorResource and stringResource (Compose UI, an AAR): the
// colour and the (formatted) string of a resource id, read through the composition's LocalContext.
package androidx.compose.ui.res

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

fun colorResource(id: Int): Color = Color((LocalContext.current.getColor(id).toLong() and 0xffffffffL) shl 32)

fun stringResource(id: Int, vararg formatArgs: Any): String {
    val context = LocalContext.current
    return if (formatArgs.isEmpty()) context.getString(id) else context.getString(id, *formatArgs)
}
