// Stand-in for oc.g_2, an obfuscated class of an outside analytics SDK (an AAR): which step (id and
// description) an event is about.
package oc;

public final class g_2 {
    public final String identifier;
    public final String description;

    public g_2(String identifier, String description) {
        this.identifier = identifier;
        this.description = description;
    }
}
