/*
 * Formats each message and writes it to Android's log under the logger's tag, at the priority
 * chosen from the level.
 */
package rpc;

import android.util.Log;

import attributes.AttributeKey;

import java.text.MessageFormat;

/**
 * A channel's log. Messages are MessageFormat patterns ({0}, {1}...) filled with the arguments;
 * the level is 0 debug, 1 info, 2 warning, 3 error. Also names the attributes a transport records
 * about its connection.
 */
public class ChannelLogger {
    public static final AttributeKey remoteAddress = new AttributeKey("remote-addr");
    public static final AttributeKey localAddress = new AttributeKey("local-addr");
    public static final AttributeKey sslSession = new AttributeKey("ssl-session");

    public final String tag;

    public ChannelLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message, int level, Object... args) {
        // Without arguments the text is logged exactly as given. With arguments, MessageFormat
        // treats a single quote as an escape, so "it's {0}" comes out as "its {0}" with the
        // placeholder left unfilled.
        String text = args.length == 0 ? message : MessageFormat.format(message, args);
        int priority;
        switch (level) {
            case 0:
                priority = Log.DEBUG;
                break;
            case 1:
                priority = Log.INFO;
                break;
            case 2:
                priority = Log.WARN;
                break;
            // Any other level, whether negative or above 3, logs as an error.
            default:
                priority = Log.ERROR;
                break;
        }
        Log.println(priority, tag, text);
    }
}
