// Stand-in for com.google.firebase.firestore.core.g_2, an obfuscated name of a class that serves
// many owners by kind. Kind 23 is the default reader of an association response: the body of a
// successful (2xx) response, null for any other status.
package com.google.firebase.firestore.core;

import java.util.LinkedHashMap;

import rpc.channel.DataListener;

public final class g_2 implements DataListener {
    private final int kind;

    public g_2(int kind) {
        if (kind != 23) {
            throw new IllegalArgumentException("kind " + kind + " is not served by this stand-in");
        }
        this.kind = kind;
    }

    @Override
    public Object request(int status, LinkedHashMap headers, String body) {
        return status >= 200 && status < 300 ? body : null;
    }
}
