/*
 * Three nested holders, each with a mutable field that starts with a fresh default, so
 * state.result.status.error reads null until a failure is stored.
 */
package state

/** The state of a request: its latest [result]. */
class RequestState {
    var result: RequestResult = RequestResult()
}

/** A request's result and its [status]. */
class RequestResult {
    var status: RequestStatus = RequestStatus()
}

/** A request's status: [error] is a [FailureState] once the request has failed, else null. */
class RequestStatus {
    var error: Any? = null
}
