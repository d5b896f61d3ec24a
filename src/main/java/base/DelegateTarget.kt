package base

/** What an update task hands its collected tags on to. */
interface DelegateTarget
