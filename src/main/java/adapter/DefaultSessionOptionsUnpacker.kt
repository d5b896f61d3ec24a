package adapter

/** The unpacker that puts a use case's options into its capture session's config as they are. */
object DefaultSessionOptionsUnpacker
