// Stand-in for Vc.c, an obfuscated class of Airship's runtime config: p is the config's payload.
package Vc;

public final class c {
    public final Object p;

    public c(Object payload) {
        this.p = payload;
    }
}
