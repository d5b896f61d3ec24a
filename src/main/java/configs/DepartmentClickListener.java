/*
 * An immutable pair of domain and subdomain strings with a helper for debug logging.
 */
package configs;

import android.util.Log;

/** Where a socket connection goes: the service's domain and the account's subdomain. */
public class DepartmentClickListener {
    private final String domain;
    private final String subDomain;

    public DepartmentClickListener(String domain, String subDomain) {
        this.domain = domain;
        this.subDomain = subDomain;
    }

    public String getDomain() {
        return domain;
    }

    public String getSubDomain() {
        return subDomain;
    }

    /** Logs a step of the connection's work. */
    public void log(String message) {
        // Each line is prefixed with subDomain.domain so lines from different accounts can be told
        // apart; it is logged at Android's debug level under a fixed tag.
        Log.d("PEX", subDomain + "." + domain + ": " + message);
    }
}
