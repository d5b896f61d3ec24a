// Stand-in for an obfuscated class of protobuf-lite (not published under this name): an input
// stream over bytes read by the message parser.
package com.google.protobuf;

import java.io.FilterInputStream;
import java.io.InputStream;

public class a_2 extends FilterInputStream {
    public a_2(InputStream in) {
        super(in);
    }
}
