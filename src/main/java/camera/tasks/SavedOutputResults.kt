package camera.tasks

import android.net.Uri

/** Where a capture saved its image, or null when the place has no URI. */
class SavedOutputResults(val savedUri: Uri?)
