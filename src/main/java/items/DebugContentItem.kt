package items

import styles.ComponentStyle

/** A styled box of the debugger's content: drawn with [style], holding [children] in order. */
class DebugContentItem(val style: ComponentStyle, val children: List<Any>)
