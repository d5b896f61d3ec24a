/*
 * Holds helpers the message classes share: bytes runs a field writer into an in-memory buffer and
 * returns the result, and orEmpty maps null strings to empty.
 */
package com.belrozo.videobox.ptapp;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** What the protobuf messages of this package share: writing a message's fields out as bytes. */
final class ProtoBytes {

    private ProtoBytes() {
    }

    interface Writer {
        /**
         * Unlike Runnable, it may throw IOException, so callers' lambdas can call
         * CodedOutputStream methods directly.
         */
        void write(CodedOutputStream out) throws IOException;
    }

    static byte[] bytes(Writer writer) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(buffer);
            writer.write(out);
            // CodedOutputStream buffers internally; without this flush the trailing bytes would be
            // missing from the array.
            out.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
