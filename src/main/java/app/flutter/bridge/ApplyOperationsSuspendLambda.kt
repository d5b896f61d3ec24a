/*
 * Decodes a method call's arguments into a list of maps, wraps each map as an Operation, writes
 * them in order through one BatchWriter and commits once after the loop.
 */
package app.flutter.bridge

import app.channels.BatchWriter
import app.notifications2.Operation
import host.BridgeHost
import io.flutter.plugin.common.MethodCall
import operations.OperationWriter

internal class ApplyOperationsSuspendLambda(private val bridgeHost: BridgeHost, private val call : MethodCall) : suspend () -> Unit  {

    override suspend fun invoke() {

        val wrapper = bridgeHost.wrapper

        val list = OperationsDecoder.decode(call)

        val ops = list.requireList().map { value ->

             Operation(value.requireMap())
        }

        val batchWriter = BatchWriter(wrapper.channelWriterProvider(), 0)

        for (operation in ops) {

            OperationWriter.write(operation, batchWriter)
        }

        // Commit runs only after every operation is written; if decoding, conversion or writing
        // throws, commit is never reached.
        batchWriter.commit()
    }
}
