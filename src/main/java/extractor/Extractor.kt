package extractor

/** Reads media samples out of one container format. */
interface Extractor
