package focus

/** Something that can take focus, in a tree of targets. */
class FocusTarget(val name: String, val parent: FocusTarget? = null)
