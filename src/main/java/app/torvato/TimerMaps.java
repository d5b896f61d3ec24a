/*
 * Each invoke builds a new synchronized HashMap, so every caller gets a map of its own. The two
 * factories behave the same and differ only as separate singletons behind a private constructor.
 */
package app.torvato;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Makes the timer maps of TtlTimers: chat id to its PendingTimeoutTimer. The maps are reached from
 * the IO and UI scopes, so each is synchronized; a chat id may map to null.
 */
public final class TimerMaps implements Function0<Map> {
    public static final TimerMaps CHAT_FACTORY = new TimerMaps();
    public static final TimerMaps EXPIRY_FACTORY = new TimerMaps();

    private TimerMaps() {
    }

    @Override
    public final Map invoke() {
        return Collections.synchronizedMap(new HashMap());
    }
}
