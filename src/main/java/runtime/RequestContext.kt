package runtime

/** An event of the runtime, paired with the plugin's state before it is handed on. */
interface RequestContext
