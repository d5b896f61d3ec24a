package us.zoom.proguard

/** The helper that saves, updates and erases a messenger's drafts: DraftHelper under the name the view models use. */
typealias DraftUpdateHelper = DraftHelper
