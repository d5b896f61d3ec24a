/*
 * Bundles the executors, listeners and fetch task that jobs are built from, and performs one
 * blocking HTTP exchange over HttpURLConnection. performRequest writes the method, the headers and
 * an optional body, then reads the status, body and headers. It lets reader compute the response's
 * value from them, then disconnects.
 */
package app.loader

import app.engine.JobListener
import app.executor.WorkExecutor
import app.task.FetchTask
import rpc.channel.AssociationRequest
import rpc.channel.DataListener
import rpc.channel.ResponseData
import java.net.HttpURLConnection
import java.net.URL

/**
 * What load and request jobs are made from: the executors of each kind of work, who hears of a
 * job's end, the pool jobs return to, and the requests this session performs.
 */
class LoaderComponents(
    val diskExecutor: WorkExecutor?,
    val sourceExecutor: WorkExecutor?,
    val unlimitedExecutor: WorkExecutor?,
    val animationExecutor: WorkExecutor?,
    val jobListener: JobListener?,
    val resourceListener: JobListener?,
    val fetchTask: FetchTask?,
) {
    /**
     * Sends request and reads the response. reader turns status, headers and body into the
     * response's value. Network failures are thrown.
     */
    fun performRequest(request: AssociationRequest, reader: DataListener): ResponseData {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = request.method
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (request.body != null) {
                connection.doOutput = true
                // The body is written as UTF-8 bytes; use closes the output stream before the
                // response is read.
                connection.outputStream.use { it.write(request.body.toByteArray()) }
            }
            // Reading responseCode sends the request and waits for the status line.
            val code = connection.responseCode
            // For a 404 the error stream is read instead. It may be null, and then body is null.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val body = stream?.bufferedReader()?.use { it.readText() }
            val headers = LinkedHashMap<String, String>()
            // The status line comes under a null key and is skipped. A header with several values,
            // such as two Set-Cookie lines, becomes one comma-joined string, and LinkedHashMap
            // keeps the server's order.
            connection.headerFields.forEach { (name, values) -> if (name != null) headers[name] = values.joinToString(",") }
            return ResponseData(code, body, connection.responseMessage, headers, reader.request(code, headers, body))
        } finally {
            // Runs after the returned ResponseData is built, and also when any step throws, so the
            // connection is always released.
            connection.disconnect()
        }
    }
}
