package pipeline

/** A buffer of media data passing between pipeline stages. */
interface Packet
