/*
 * An ImageButton built with a Config that holds one untyped content value.
 */
package app.widget

import android.content.Context
import android.widget.ImageButton

/** An image button that shows the image of its model's state. [config] holds its content. */
class StateImageButton(context: Context, @JvmField val config: Config) : ImageButton(context) {
    class Config(@JvmField val content: Any?)
}
