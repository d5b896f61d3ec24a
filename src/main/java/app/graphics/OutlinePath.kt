package app.graphics

import android.graphics.Path

/** A shape's outline as a path. */
class OutlinePath(@JvmField val path: Path = Path())
