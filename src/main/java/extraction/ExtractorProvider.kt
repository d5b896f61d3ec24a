package extraction

/** Gives the extractors that read media containers. */
interface ExtractorProvider
