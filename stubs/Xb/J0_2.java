// Stand-in for Xb.J0_2, an obfuscated class of the Airship SDK (an AAR no registry here serves): the
// options an SMS number is registered with on the contact (UAirship's t.j). No caller reads or makes
// any, so it has no members.
package Xb;

public final class J0_2 {
}
