package app.player2

import io.flutter.plugin.common.BinaryMessenger
import mi.Lazies
import sk.ProviderLambda

/**
 * Holds the messenger used for player messaging; the codec is created lazily, once, for all
 * instances.
 */
class PlayerHost(val binaryMessenger: BinaryMessenger) {
  companion object {
    @JvmField
    val codec = Lazies.lazy(ProviderLambda(4))
  }
}
