package app.handlerscope

import android.os.Handler

/** A coroutine scope's dispatch on a [handler]: work is posted to it and may be taken off it again. */
class CoroutineScopeHolder(@JvmField val handler: Handler)
