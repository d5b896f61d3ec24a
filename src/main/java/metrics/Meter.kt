package metrics

/** A meter whose readings are kept in a metrics map by name (CoreUtils.putAndNewSet). */
interface Meter
