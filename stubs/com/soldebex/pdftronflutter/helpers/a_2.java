// Stand-in for com.soldebex.pdftronflutter.helpers.a_2, an obfuscated string helper bundled with
// the plugin: k starts a builder with three pieces of text; h ends a builder with three more.
package com.soldebex.pdftronflutter.helpers;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder k(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static String h(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
