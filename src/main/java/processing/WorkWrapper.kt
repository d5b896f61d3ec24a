package processing

import androidx.work.impl.model.WorkSpec

/** A work being run, with the spec it runs from. */
class WorkWrapper(@JvmField val workSpec: WorkSpec)
