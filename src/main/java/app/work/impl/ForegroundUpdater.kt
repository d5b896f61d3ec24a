package app.work.impl

import androidx.work.impl.model.WorkSpecDao_Impl
import processing.WorkProcessor

/** Moves running works into the foreground: reads their specs through [workSpecDao], runs them in [processor]. */
class ForegroundUpdater(@JvmField val workSpecDao: WorkSpecDao_Impl, @JvmField val processor: WorkProcessor)
