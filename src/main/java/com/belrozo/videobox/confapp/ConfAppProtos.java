/*
 * Hand-written protobuf codecs for the avatar messages, plus a plain audio-status holder. Each
 * message is immutable and made by its Builder. mergeFrom gives parse a FieldReader lambda that
 * reads the tags it knows and returns false for the rest, and parse copies those unknown fields
 * into a ByteString. toByteArray writes the known fields through bytes and appends the unknown
 * bytes after them, so unknown fields survive a round trip, though they then follow the known
 * ones. Nested ids always go through readId.
 */
package com.belrozo.videobox.confapp;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import us.google.protobuf.c0_2;

/**
 * The meeting's messages with the native layer: a participant's audio state, and the custom 3D
 * avatars' messages, which go to and come from the native avatar store as protobuf bytes (field
 * numbers at each message; fields this side doesn't know are kept as they came).
 */
public final class ConfAppProtos {
    private ConfAppProtos() {
    }

    /**
     * Writes a message's known fields; bytes supplies the stream and appends the unknown bytes
     * afterwards.
     */
    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    /**
     * A tag is the field number shifted left 3 bits, or-ed with the wire type: 8 is field 1
     * varint, 10 is field 1 length-delimited, 16 is field 2 varint and 18 is field 2
     * length-delimited.
     */
    private interface FieldReader {
        /** Reads the field of tag if the message knows it; false leaves it to be kept as unknown. */
        boolean read(int tag, CodedInputStream in) throws IOException;
    }

    /**
     * Serialises into memory; a ByteArrayOutputStream write doesn't throw, and any IOException
     * that does arise is rethrown unchecked as IllegalStateException.
     */
    private static byte[] bytes(Writer writer, ByteString unknown) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(buffer);
            writer.write(out);
            // CodedOutputStream buffers internally, so it must be flushed before the unknown bytes
            // go straight to buffer, or they would land ahead of the known fields.
            out.flush();
            unknown.writeTo(buffer);
            return buffer.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Parses data field by field; returns the bytes of the fields reader didn't know. */
    private static ByteString parse(byte[] data, FieldReader reader) throws c0_2 {
        try {
            CodedInputStream in = CodedInputStream.newInstance(data);
            ByteString.Output unknown = ByteString.newOutput();
            CodedOutputStream unknownOut = CodedOutputStream.newInstance(unknown);
            int tag;
            // readTag returns 0 at the end of data, which ends the loop; an empty array gives no
            // fields and an empty unknown ByteString.
            while ((tag = in.readTag()) != 0) {
                // skipField with an output copies the whole field, tag included, so it can be
                // written back; a known field number with an unexpected wire type, such as tag 9
                // for field 1, also lands here.
                if (!reader.read(tag, in)) in.skipField(tag, unknownOut);
            }
            // Flushed before toByteString, for the same buffering reason as in bytes.
            unknownOut.flush();
            return unknown.toByteString();
        } catch (c0_2 e) {
            throw e;
        } catch (IOException e) {
            throw new c0_2(e);
        }
    }

    /**
     * Reads a length-delimited field as a nested Custom3DAvatarID, starting from defaults, so
     * fields missing from it read as 0.
     */
    private static Custom3DAvatarID readId(CodedInputStream in) throws IOException {
        Custom3DAvatarID.Builder id = Custom3DAvatarID.newBuilder();
        id.mergeFrom(in.readByteArray());
        return id.build();
    }

    /** An avatar's or element's id in the native store: 1 type, 2 index (-1 and -1 when there is none). */
    public static final class Custom3DAvatarID {
        private final int type;
        private final int index;
        private final ByteString unknown;

        private Custom3DAvatarID(int type, int index, ByteString unknown) {
            this.type = type;
            this.index = index;
            this.unknown = unknown;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getType() {
            return type;
        }

        public int getIndex() {
            return index;
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                // Zero fields are omitted: type 3, index 2 encodes as 08 03 10 02, and type 0,
                // index 0 as no bytes at all; a negative value such as -1 takes ten varint bytes.
                if (type != 0) out.writeInt32(1, type);
                if (index != 0) out.writeInt32(2, index);
            }, unknown);
        }

        @Override
        public String toString() {
            return "type: " + type + " index: " + index;
        }

        public static final class Builder {
            private int type;
            private int index;
            private ByteString unknown = ByteString.EMPTY;

            public Builder setType(int type) {
                this.type = type;
                return this;
            }

            public Builder setIndex(int index) {
                this.index = index;
                return this;
            }

            public Builder mergeFrom(byte[] data) throws c0_2 {
                // Merges accumulate: a field read again overwrites the earlier value, while the
                // unknown bytes of every merge are concatenated in order.
                unknown = unknown.concat(parse(data, (tag, in) -> {
                    if (tag == (1 << 3)) type = in.readInt32();
                    else if (tag == (2 << 3)) index = in.readInt32();
                    else return false;
                    return true;
                }));
                return this;
            }

            public Custom3DAvatarID build() {
                return new Custom3DAvatarID(type, index, unknown);
            }
        }
    }

    /** An avatar of the list: 1 its id. */
    public static final class Custom3DAvatarItem {
        private final Custom3DAvatarID id;
        private final ByteString unknown;

        private Custom3DAvatarItem(Custom3DAvatarID id, ByteString unknown) {
            this.id = id;
            this.unknown = unknown;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Custom3DAvatarID getId() {
            return id;
        }

        public byte[] toByteArray() {
            // Field 1 is always written, even for a default id, which gives 0A 00; type 3, index 2
            // gives 0A 04 08 03 10 02.
            return bytes(out -> out.writeByteArray(1, id.toByteArray()), unknown);
        }

        @Override
        public String toString() {
            return "id { " + id + " }";
        }

        public static final class Builder {
            /**
             * Starts as a default id (type 0, index 0), so getId is non-null even when field 1
             * never arrives.
             */
            private Custom3DAvatarID id = Custom3DAvatarID.newBuilder().build();
            private ByteString unknown = ByteString.EMPTY;

            public Builder setId(Custom3DAvatarID id) {
                this.id = id;
                return this;
            }

            public Builder mergeFrom(byte[] data) throws c0_2 {
                unknown = unknown.concat(parse(data, (tag, in) -> {
                    // Only tag 10, field 1 as bytes, is read; if field 1 appears twice, the later
                    // id replaces the earlier one.
                    if (tag != ((1 << 3) | 2)) return false;
                    id = readId(in);
                    return true;
                }));
                return this;
            }

            public Custom3DAvatarItem build() {
                return new Custom3DAvatarItem(id, unknown);
            }
        }
    }

    /** A part an avatar is made of (hair, eyes, ...): 1 its id. */
    public static final class Custom3DAvatarElement {
        private final Custom3DAvatarID id;
        private final ByteString unknown;

        private Custom3DAvatarElement(Custom3DAvatarID id, ByteString unknown) {
            this.id = id;
            this.unknown = unknown;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Custom3DAvatarID getId() {
            return id;
        }

        public byte[] toByteArray() {
            // Encoded exactly like Custom3DAvatarItem.
            return bytes(out -> out.writeByteArray(1, id.toByteArray()), unknown);
        }

        @Override
        public String toString() {
            return "id { " + id + " }";
        }

        public static final class Builder {
            private Custom3DAvatarID id = Custom3DAvatarID.newBuilder().build();
            private ByteString unknown = ByteString.EMPTY;

            public Builder setId(Custom3DAvatarID id) {
                this.id = id;
                return this;
            }

            public Builder mergeFrom(byte[] data) throws c0_2 {
                unknown = unknown.concat(parse(data, (tag, in) -> {
                    if (tag != ((1 << 3) | 2)) return false;
                    id = readId(in);
                    return true;
                }));
                return this;
            }

            public Custom3DAvatarElement build() {
                return new Custom3DAvatarElement(id, unknown);
            }
        }
    }

    /** A colour an element can take; no field of it is read on this side, all are kept as they came. */
    public static final class Custom3DAvatarElementColor {
        private final ByteString unknown;

        private Custom3DAvatarElementColor(ByteString unknown) {
            this.unknown = unknown;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            // Returns the stored field bytes, so whatever fields arrived are sent on.
            return unknown.toByteArray();
        }

        @Override
        public String toString() {
            return "{ " + unknown.size() + " bytes }";
        }

        public static final class Builder {
            private ByteString unknown = ByteString.EMPTY;

            public Builder mergeFrom(byte[] data) throws c0_2 {
                // parse still walks the wire structure, so malformed bytes throw c0_2, and each
                // merge's fields are appended after the earlier ones.
                unknown = unknown.concat(parse(data, (tag, in) -> false));
                return this;
            }

            public Custom3DAvatarElementColor build() {
                return new Custom3DAvatarElementColor(unknown);
            }
        }
    }

    /**
     * What an avatar is made of: 1 the element map, an element category to the id of the element
     * chosen in it (map entries: 1 key, 2 value).
     */
    public static final class Custom3DAvatarComponents {
        private final Map<Integer, Custom3DAvatarID> elementMap;
        private final ByteString unknown;

        private Custom3DAvatarComponents(Map<Integer, Custom3DAvatarID> elementMap, ByteString unknown) {
            // Copied into a new LinkedHashMap and wrapped read-only, so later Builder changes
            // don't reach a built message and callers can't modify the map; insertion order is
            // kept.
            this.elementMap = Collections.unmodifiableMap(new LinkedHashMap<>(elementMap));
            this.unknown = unknown;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Map<Integer, Custom3DAvatarID> getElementMapMap() {
            return elementMap;
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                // Entries are written in insertion order, each as a nested message: key 5 mapped
                // to type 3, index 2 gives 0A 08 08 05 12 04 08 03 10 02. Unlike the id fields,
                // the key is written even when 0.
                for (Map.Entry<Integer, Custom3DAvatarID> entry : elementMap.entrySet()) {
                    byte[] value = entry.getValue().toByteArray();
                    out.writeByteArray(1, bytes(entryOut -> {
                        entryOut.writeInt32(1, entry.getKey());
                        entryOut.writeByteArray(2, value);
                    }, ByteString.EMPTY));
                }
            }, unknown);
        }

        @Override
        public String toString() {
            return "element_map " + elementMap;
        }

        public static final class Builder {
            private final Map<Integer, Custom3DAvatarID> elementMap = new LinkedHashMap<>();
            private ByteString unknown = ByteString.EMPTY;

            @SuppressWarnings({"rawtypes", "unchecked"})
            public Builder putAllElementMap(Map values) {
                // The cast is unchecked, so the map must hold Integer keys and Custom3DAvatarID
                // values; other types fail only when the entries are read later.
                elementMap.putAll((Map<Integer, Custom3DAvatarID>) values);
                return this;
            }

            public Builder mergeFrom(byte[] data) throws c0_2 {
                unknown = unknown.concat(parse(data, (tag, in) -> {
                    // Each tag 10 field is one map entry, itself a nested message.
                    if (tag != ((1 << 3) | 2)) return false;
                    // One-element arrays are used because the inner lambda can't assign captured
                    // locals; key 0 and a default id stand in for an entry field that is absent.
                    int[] key = new int[1];
                    Custom3DAvatarID[] value = {Custom3DAvatarID.newBuilder().build()};
                    parse(in.readByteArray(), (entryTag, entryIn) -> {
                        if (entryTag == (1 << 3)) key[0] = entryIn.readInt32();
                        else if (entryTag == ((2 << 3) | 2)) value[0] = readId(entryIn);
                        else return false;
                        return true;
                    });
                    // A key seen again replaces its earlier value but keeps its earlier place.
                    elementMap.put(key[0], value[0]);
                    return true;
                }));
                return this;
            }

            public Custom3DAvatarComponents build() {
                return new Custom3DAvatarComponents(elementMap, unknown);
            }
        }
    }

    /** How a participant's audio is connected (audiotype: 0 computer audio, 1 phone, 2 none), and whether it is muted. */
    public static final class CmmAudioStatus {
        private final long audiotype;
        private final boolean isMuted;

        /**
         * Both values are set once at construction; this class is not written to or read from
         * bytes here.
         */
        public CmmAudioStatus(long audiotype, boolean isMuted) {
            this.audiotype = audiotype;
            this.isMuted = isMuted;
        }

        public long getAudiotype() {
            return audiotype;
        }

        public boolean getIsMuted() {
            return isMuted;
        }
    }
}
