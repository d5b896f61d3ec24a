// Stand-in for j9.c, an obfuscated enum of Google's data transport runtime (an AAR): why events were
// dropped, with the code stored for each.
package j9;

public enum c {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5),
    SERVER_ERROR(6);

    public final int code;

    c(int code) {
        this.code = code;
    }

    public static c forCode(int code) {
        for (c reason : values()) {
            if (reason.code == code) {
                return reason;
            }
        }
        return REASON_UNKNOWN;
    }
}
