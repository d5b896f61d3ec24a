// Stand-in for org.greenrobot.eventbus.android.AndroidComponentsImpl, the Android part of EventBus (its "eventbus" AAR, which Maven puts on no class path): events for the main thread go through the main Looper, logs to android.util.Log.
package org.greenrobot.eventbus.android;

import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

import java.util.logging.Level;

/** Found by eventbus-java on Android (by name): the main thread is the main Looper's. */
public class AndroidComponentsImpl extends AndroidComponents {

    public AndroidComponentsImpl() {
        super(new LogLogger(), new MainThreadSupport() {
            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper() == Looper.myLooper();
            }

            @Override
            public Poster createPoster(EventBus eventBus) {
                return new HandlerPoster(eventBus, Looper.getMainLooper());
            }
        });
    }

    private static class LogLogger implements Logger {
        @Override
        public void log(Level level, String msg) {
            Log.println(priority(level), "EventBus", msg);
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            Log.println(priority(level), "EventBus", msg + "\n" + Log.getStackTraceString(th));
        }

        /**
         * Levels below FINE give DEBUG here and OFF gives ERROR, where EventBus's AndroidLogger
         * gives VERBOSE and drops OFF.
         */
        private static int priority(Level level) {
            int value = level.intValue();
            return value >= Level.SEVERE.intValue() ? Log.ERROR : value >= Level.WARNING.intValue() ? Log.WARN
                    : value >= Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
        }
    }
}
