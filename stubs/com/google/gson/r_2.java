// Stand-in for an obfuscated internal of Gson as the app's code uses it (not in the published
// jar): a JSON object built property by property.
package com.google.gson;

public class r_2 {
    public final JsonObject json = new JsonObject();

    /** Adds a number under the name. */
    public void p(Number value, String name) {
        json.addProperty(name, value);
    }

    /** Adds a string under the name. */
    public void t(String name, String value) {
        json.addProperty(name, value);
    }
}
