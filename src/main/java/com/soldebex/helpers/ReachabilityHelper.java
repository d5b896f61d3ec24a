package com.soldebex.helpers;

public class ReachabilityHelper
{

    /*
    Touches the object so that it stays reachable (and is not garbage collected) up to this call.
     */
    public static void ensureReachable(Object obj)
    {
        // The hash value is discarded; the call only keeps obj strongly reachable up to this
        // point, so a finalizer cannot free its native handle while native code still uses it.
        System.identityHashCode(obj);
    }
}
