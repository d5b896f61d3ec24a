package metrics

/** A measured value; its text goes into metric reports (CoreUtils.concatTwoObjects). */
interface Metric
