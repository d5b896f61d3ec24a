package inject

/** A provider that makes what an injected dependency needs, each time it is asked. */
interface Factory : Provider<Any?>
