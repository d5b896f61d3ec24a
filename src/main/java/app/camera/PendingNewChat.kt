package app.camera

/** A still capture that has been asked for and is yet to be taken. */
interface PendingNewChat
