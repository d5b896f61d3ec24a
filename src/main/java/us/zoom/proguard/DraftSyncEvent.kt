package us.zoom.proguard

/** EventBus event of the native draft sync: what happened (action) to which draft. */
class DraftSyncEvent(val action: Int, val draftId: String?)
