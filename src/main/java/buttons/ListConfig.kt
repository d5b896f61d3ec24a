package buttons

import tracking.Tracker

/**
 * How a list's items are clicked: the actions of each item by id ([items]), the interaction source
 * and indication of the click, whether it is [enabled], its accessibility [role], and the tracker
 * told of taps ([selection]).
 */
class ListConfig(
    val items: Map<String, List<Any>>,
    val interactionSource: Any?,
    val indication: Any?,
    val enabled: Boolean,
    val role: Int,
    val selection: Tracker,
)
