package upstream

/** Makes the data sources that media is read from. */
interface DataFactory
