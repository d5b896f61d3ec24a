package identity

import cameracore.CompatibilityId

/** Which cameras a session uses (the primary first) and their compatibility id. */
data class CameraIdentifier(val cameraIds: List<String>, val compatibilityId: CompatibilityId)
