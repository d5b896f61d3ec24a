package app.core

/** Describes the format of the media a node works on. */
interface MediaFormat2
