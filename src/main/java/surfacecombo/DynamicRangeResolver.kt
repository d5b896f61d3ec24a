/*
 * Resolves the dynamic range each new use case asks for and rejects ones the camera can't give. It
 * walks configs in priorityOrder and checks each request against the supported set and every
 * attached surface. It returns an insertion-ordered map whose order follows priorityOrder, so the
 * first failing config stops the whole call.
 */
package surfacecombo

import camerabase.DynamicRange
import cameracore.AttachedSurfaceInfo
import cameracore.UseCaseConfig

/** Checks the colour ranges use cases ask for against those a camera supports. */
class DynamicRangeResolver(private val supportedDynamicRanges: Set<DynamicRange>) {

    /**
     * Each new config gets the range it asks for (SDR when it asks for none), in priority order;
     * a range the camera can't give, or a 10-bit one beside an attached 8-bit surface, is refused.
     */
    fun resolveAndValidateDynamicRanges(
        configs: List<UseCaseConfig>,
        attachedSurfaces: List<AttachedSurfaceInfo>,
        priorityOrder: List<Int>,
    ): Map<UseCaseConfig, DynamicRange> {
        val resolved = LinkedHashMap<UseCaseConfig, DynamicRange>()
        // priorityOrder holds indices into configs; an index out of range throws, and a config
        // listed twice is checked twice but kept once.
        for (index in priorityOrder) {
            val config = configs[index]
            // A config without the option counts as SDR, so such configs pass only when SDR is in
            // the supported set.
            val requested = config.retrieveOption(UseCaseConfig.OPTION_DYNAMIC_RANGE, DynamicRange.SDR) as DynamicRange
            if (!supportedDynamicRanges.contains(requested)) {
                throw IllegalArgumentException("Dynamic range $requested is not supported by the camera")
            }
            for (attached in attachedSurfaces) {
                // Equal bit depth is required in both directions, so an 8-bit request beside an
                // attached 10-bit surface is refused too. With no attached surfaces this loop
                // never fails.
                if (attached.dynamicRange.bitDepth != requested.bitDepth) {
                    throw IllegalArgumentException(
                        "Dynamic range $requested can't be combined with attached ${attached.dynamicRange}"
                    )
                }
            }
            resolved[config] = requested
        }
        return resolved
    }
}
