/*
 * getGUID returns a fresh random UUID as its 36-character hyphenated string.
 */
package com.belrozo.cmmlib;

import java.util.UUID;

/** Small helpers of the app's common library. */
public final class AppUtil {

    private AppUtil() {
    }

    /** A new globally unique id, such as a request is sent under. */
    public static String getGUID() {
        return UUID.randomUUID().toString();
    }
}
