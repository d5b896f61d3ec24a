package app.activity.result

import contracts.ActivityResultContract

/** A started callback of a request and the contract that parses the request's raw result for it. */
class LifecycleContainer<O>(val contract: ActivityResultContract<*, O>, val callback: ActivityResultListener<O>)
