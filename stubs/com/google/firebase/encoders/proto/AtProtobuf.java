// Stand-in for Firebase's protobuf encoder (an AAR, not on Maven Central): builds the Protobuf
// property of a field.
package com.google.firebase.encoders.proto;

import java.lang.annotation.Annotation;

public final class AtProtobuf {
    private int tag;

    public static AtProtobuf builder() {
        return new AtProtobuf();
    }

    public AtProtobuf tag(int tag) {
        this.tag = tag;
        return this;
    }

    public Protobuf build() {
        int fixed = tag;
        return new Protobuf() {
            @Override
            public int tag() {
                return fixed;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return Protobuf.class;
            }
        };
    }
}
