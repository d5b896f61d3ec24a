/*
 * Wraps one number and answers from it alone: whitespace counts as no number, so "  " gives false
 * while "123" gives true.
 */
package com.belrozo.videobox.model;

import java.io.Serializable;

/** What a contact offers beyond chat: a phone call, where the contact has a phone number. */
public class ZmBuddyExtendInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String phoneNumber;

    public ZmBuddyExtendInfo(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean canMakePhoneCall() {
        return phoneNumber != null && !phoneNumber.trim().isEmpty();
    }
}
