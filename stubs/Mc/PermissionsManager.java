// Stand-in for Airship's permissions manager (an AAR): f asks for a permission, or only checks it when
// enableAirshipUsageOnGrant is false, and gives the result (Mc.e_2). Until a status is set (a
// test's own call, or the platform's answer), every permission is not determined.
package Mc;

import java.util.HashMap;
import java.util.Map;

public class PermissionsManager {
    private final Map<a_2, f_2> statuses = new HashMap<>();

    public void setStatus(a_2 permission, f_2 status) {
        statuses.put(permission, status);
    }

    /**
     * Ignores the last two arguments and never prompts, unlike Airship's manager.
     */
    public Object f(a_2 permission, boolean enableAirshipUsageOnGrant, d_2 fallback) {
        f_2 status = statuses.get(permission);
        return new e_2(status == null ? f_2.NOT_DETERMINED : status);
    }
}
