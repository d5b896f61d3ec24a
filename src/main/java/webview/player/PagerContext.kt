package webview.player

import survey.StateHolder

/** A pager's state, as its automated actions see it. */
class PagerContext(@JvmField val stateHolder: StateHolder)
