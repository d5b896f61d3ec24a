// Stand-in for Oc.p, an obfuscated class of Airship's preference center (an AAR): adding a contact
// channel by SMS, with its options.
package Oc;

public final class p extends G3.h {
    public final Y.f_2 options;

    public p(Y.f_2 options) {
        this.options = options;
    }
}
