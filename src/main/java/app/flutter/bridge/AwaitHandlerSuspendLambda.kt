/*
 * Suspends until the update manager reports notification status, then returns that value
 * unchanged.
 */
package app.flutter.bridge

import host.BridgeHost

internal class AwaitHandlerSuspendLambda(private val bridgeHost: BridgeHost) : suspend () -> Any? {

    override suspend fun invoke(): Any? = bridgeHost.updateManager.awaitNotificationStatus()
}
