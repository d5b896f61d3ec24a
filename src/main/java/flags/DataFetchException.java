/*
 * Fetch failure that keeps an optional status number and detail text as fields and builds its
 * message from both.
 */
package flags;

import app.log.ErrorLogger;

public final class DataFetchException extends BaseFetchException {
    public final Integer statusCode;
    public final String detail;

    public DataFetchException(Integer num, String str) {
        // Example: status 404 with a null detail gives "Unable to fetch data (404).", and a null
        // status gives "Unable to fetch data."; a non-null detail is joined on with a space
        // character.
        super(str != null
                ? ErrorLogger.concatWithChar("Unable to fetch data" + (num != null ? " (" + num + ")." : "."), str, ' ')
                : "Unable to fetch data" + (num != null ? " (" + num + ")." : "."));
        this.statusCode = num;
        this.detail = str;
    }
}
