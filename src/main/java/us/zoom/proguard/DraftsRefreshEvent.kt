package us.zoom.proguard

/** An EventBus event: drafts were deleted, so the screens that list or count drafts read them again. */
class DraftsRefreshEvent
