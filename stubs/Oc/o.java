// Stand-in for Oc.o, an obfuscated class of Airship's preference center (an AAR): adding a contact
// channel by email, with its options.
package Oc;

public final class o extends G3.h {
    public final r_2 options;

    public o(r_2 options) {
        this.options = options;
    }
}
