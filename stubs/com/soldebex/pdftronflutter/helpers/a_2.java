// Stand-in for com.soldebex.pdftronflutter.helpers.a_2, an obfuscated string helper bundled with
// the plugin (j starts a builder with one piece of text; f reads a message display card image): k starts a builder with three pieces of text; h ends a builder with three more; v names
// a video source state; a tells whether a cache policy lets the cache be read.
package com.soldebex.pdftronflutter.helpers;

public final class a_2 {
    private a_2() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder j(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder k(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /** The name of a video source state: 1 streaming, 2 active but not streaming, 3 inactive. */
    public static String v(int state) {
        switch (state) {
            case 1:
                return "ACTIVE_STREAMING";
            case 2:
                return "ACTIVE_NON_STREAMING";
            case 3:
                return "INACTIVE";
            default:
                return "null";
        }
    }

    public static String h(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /** Whether a cache policy lets the cache be read. */
    public static boolean a(request.CachePolicy policy) {
        return policy.readEnabled;
    }

    /** The image of the message's display card (the caller has checked that the card is there). */
    public static String f(com.zoho.livechat.android.modules.messages.domain.entities.Message message) {
        return message.getMeta().getDisplayCard().getImage();
    }
}
