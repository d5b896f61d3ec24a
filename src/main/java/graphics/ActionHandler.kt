package graphics

import java.util.concurrent.Executor

/** Where camera connection actions run. */
class ActionHandler(val executor: Executor)
