/*
 * Each callback matches one on ClientCallListener. closed also carries an RpcProgress, which
 * onClose does not take.
 */
package rpcinternal

import channel.MessageChannel
import rpc.Metadata
import rpc.Status

/** Hears a client stream's transport events. */
interface ClientStreamListener {
    fun headersRead(metadata: Metadata?)

    fun messagesAvailable(producer: MessageChannel?)

    fun onReady()

    fun closed(status: Status?, progress: RpcProgress?, metadata: Metadata?)
}
