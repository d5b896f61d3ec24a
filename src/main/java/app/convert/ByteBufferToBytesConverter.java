/*
 * Turns a decoded animated-image resource into a byte-array resource, or returns the resource
 * unchanged when mode is 0, as IDENTITY does. For any other mode it reads the decoder source's
 * ByteBuffer through read-only views. It wraps the bytes from index 0 to the limit in a ChatView.
 */
package app.convert;

import options.EncodeOptions;

import engine.Resource;

import widget.ChatView;

import arrays.ArraySlice;

import buffers.BufferUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import drawable.AnimatedImage;
import drawable.CheckableOwnerA;

public final class ByteBufferToBytesConverter implements Converter {
    public static final ByteBufferToBytesConverter IDENTITY = new ByteBufferToBytesConverter(0);
    public final int mode;

    public ByteBufferToBytesConverter(int i) {
        this.mode = i;
    }

    @Override
    public final Resource convert(Resource t, EncodeOptions metadataSource) {
        switch (mode) {
            case 0:
                return t;
            default:
                {
                    // Reading through read-only views means this method never moves the source
                    // buffer's own position or limit.
                    ByteBuffer buffer = ((CheckableOwnerA) ((AnimatedImage) t.get()).state.decoder).source.data.asReadOnlyBuffer();
                    AtomicReference reference = BufferUtil.bufferRef;
                    ArraySlice slice;
                    if (!buffer.isReadOnly() && buffer.hasArray()) {
                        slice = new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
                    } else {
                        slice = null;
                    }
                    byte[] bytes;
                    // the backing array can be used directly only when it is covered exactly
                    if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
                        bytes = buffer.array();
                    } else {
                        ByteBuffer readOnly = buffer.asReadOnlyBuffer();
                        // Copies from index 0 whatever the view's position is: a limit of 1024
                        // gives a 1024-byte array. The cast makes the call bind to
                        // Buffer.position(int), which is present on every Java runtime.
                        bytes = new byte[readOnly.limit()];
                        ((Buffer) readOnly).position(0);
                        readOnly.get(bytes);
                    }
                    return new ChatView(bytes);
                }
        }
    }
}
