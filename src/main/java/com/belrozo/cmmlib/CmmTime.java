/*
 * getMMNow is wall-clock milliseconds since the Unix epoch, so it jumps when the device clock is
 * changed.
 */
package com.belrozo.cmmlib;

/** The messenger's clock, in milliseconds, that message times are written in. */
public final class CmmTime {

    private CmmTime() {
    }

    public static long getMMNow() {
        return System.currentTimeMillis();
    }
}
