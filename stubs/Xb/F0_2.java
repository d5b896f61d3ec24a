// Stand-in for Xb.F0_2, an obfuscated class of the Airship SDK (an AAR no registry here serves): the
// options an email address is registered with on the contact (UAirship's t.i). No caller reads or
// makes any, so it has no members.
package Xb;

public final class F0_2 {
}
