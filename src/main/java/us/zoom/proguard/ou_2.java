/*
 * A single-method interface, so a lambda can implement it, as nx1.b() does for its default.
 */
package us.zoom.proguard;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/**
 * Turns a parsed phone number into the bytes handed on by
 * {@link com.belrozo.cmmlib.LibPNWrapper#getPhoneNumberProto}.
 */
public interface ou_2 {
    byte[] a(PhoneNumber phoneNumber);
}
