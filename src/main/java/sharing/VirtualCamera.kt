package sharing

import camerabase.UseCase

/** The camera that use cases sharing one stream are attached to. */
class VirtualCamera(@JvmField val children: HashSet<UseCase>)
