package binding

import listeners.OnCheckedChangeListener

/** A checked-change listener of the group view it was made for. */
class ChatStartCallback(@JvmField val view: Any) : OnCheckedChangeListener
