// Stand-in for wj.c, an obfuscated enum of kotlin-reflect: the JVM primitive types (the one the
// code names).
package wj;

public enum c {
    BOOLEAN("Z");

    public final String desc;

    c(String desc) {
        this.desc = desc;
    }
}
