package app.ui

/** A colour filter a painter draws through. */
interface VideoPlayer
