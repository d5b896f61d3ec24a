package us.zoom.proguard

/** EventBus event of the native draft sync: what happened (action) to which draft; posted as a DraftCallbackEvent. */
open class DraftSyncEvent(val action: Int, val draftId: String?)
