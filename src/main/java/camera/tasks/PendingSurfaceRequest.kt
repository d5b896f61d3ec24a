package camera.tasks

import android.util.Size

/** A request for a surface of [resolution] to show a camera's preview on. */
class PendingSurfaceRequest(val resolution: Size)
