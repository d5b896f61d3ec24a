// Stand-in for G3.h, an obfuscated class of Airship's preference center (an AAR): how a contact
// channel is added, by SMS or email.
package G3;

public abstract class h {
}
