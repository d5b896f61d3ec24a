/*
 * Pairs a method descriptor with its stream state; queryEncoded starts false and any holder may
 * set it.
 */
package app.transport

/** A call's stream to the server: the method it calls, its state, and whether its request went in the query. */
class OutgoingStream(val descriptor: MethodDescriptor, val state: StreamState) {
    var queryEncoded = false
}

/** A remote method, named service/method in fullName. */
class MethodDescriptor(val fullName: String)
