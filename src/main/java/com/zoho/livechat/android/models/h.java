/*
 * Keeps a date key and that date's slots as two final fields that only the constructor sets, so a
 * built instance never changes.
 */
package com.zoho.livechat.android.models;

import com.google.gson.JsonArray;

/**
 * One date of an input card's slots: the date's key (as the card names it) and the slots offered
 * on it.
 */
public final class h {
    public final String a;
    public final JsonArray b;

    public h(String a, JsonArray b) {
        this.a = a;
        this.b = b;
    }
}
