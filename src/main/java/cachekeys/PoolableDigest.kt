package cachekeys

import java.security.MessageDigest

/** A message digest kept in a pool, so cache keys are hashed without making a new one each time. */
class PoolableDigest(@JvmField val messageDigest: MessageDigest)
