package metadata

/** The metadata the camera reported for one frame. */
interface CompoundAudienceSelector
