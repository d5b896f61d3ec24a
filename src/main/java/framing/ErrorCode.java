/*
 * Each constant carries, in httpCode, the numeric code written to the peer; the codes are not
 * contiguous.
 */
package framing;

/** Why a connection is being closed, with the code sent to the peer. */
public enum ErrorCode {
    NO_ERROR(0),
    PROTOCOL_ERROR(1),
    INTERNAL_ERROR(2),
    FLOW_CONTROL_ERROR(3),
    REFUSED_STREAM(7),
    CANCEL(8);

    public final int httpCode;

    ErrorCode(int httpCode) {
        this.httpCode = httpCode;
    }
}
