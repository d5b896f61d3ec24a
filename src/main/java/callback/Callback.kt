package callback

/** The callback a media node reports to. */
interface Callback
