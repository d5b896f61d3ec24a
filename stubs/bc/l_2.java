// Stand-in for bc.l_2, an obfuscated enum of the chat SDK whose constants carry a text value (p).
package bc;

public enum l_2 {
    ENABLED("enabled"),
    DISABLED("disabled");

    public final String p;

    l_2(String value) {
        this.p = value;
    }
}
