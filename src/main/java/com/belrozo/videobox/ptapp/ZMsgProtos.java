/*
 * Each message with a byte form follows one scheme. A builder holds the values, with setters
 * turning null strings into empty ones, and build copies them into a read-only message. writeTo or
 * toByteArray writes every field that is not empty, zero or false through ProtoBytes.bytes.
 * parseFrom reads tags until the input ends, picks the field by tag >>> 3 and skips unknown
 * fields. Nested messages and list entries travel as length-delimited bytes and are parsed from a
 * stream of their own. The chat app preview and shortcut types are plain in-memory values;
 * zImageSize and FontStyleItem are written only as part of FontStyle.
 */
package com.belrozo.videobox.ptapp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.belrozo.videobox.ptapp.ProtoBytes.bytes;

/**
 * The messages that the chat's native layer and the app exchange as protobuf bytes: drafts and
 * scheduled messages, with the field numbers given at each field.
 */
public final class ZMsgProtos {

    private ZMsgProtos() {
    }

    /**
     * A draft or scheduled message: 1 draftId, 2 sessionId, 3 threadId, 4 scheduledTime (ms), 5 draft (its
     * text), 6 draftType, 7 threadServerTime, 8 createdTime, 9 lastEditingTime, 10 activeDraft (the one in
     * the chat's input box), 11 offset (the styled parts: mentions, files, images), 12 serverCreatedTime,
     * 13 serverModifiedTime, 14 isCloudEnabled, 15 msgInputs, 16 draftSyncStage, 17 errorCode, 18 isLegacyDraft.
     */
    public static final class DraftItemInfo {
        private final String draftId;
        private final String sessionId;
        private final String threadId;
        /**
         * 0 is not written, and there is no has-method for it, so a draft with no scheduled time
         * and one scheduled at 0 look the same.
         */
        private final long scheduledTime;
        private final String draft;
        private final int draftType;
        private final long threadServerTime;
        private final long createdTime;
        private final long lastEditingTime;
        /**
         * Only true is written, so false and absent read back the same.
         */
        private final boolean activeDraft;
        /**
         * Null means the draft has no styling; hasOffset reports that, while getOffset hides it
         * behind FontStyle.EMPTY.
         */
        private final FontStyle offset;
        private final long serverCreatedTime;
        private final long serverModifiedTime;
        private final boolean isCloudEnabled;
        /**
         * Null when no inputs were set; getMsgInputs hides this behind a new empty instance.
         */
        private final MsgInputsForDraft msgInputs;
        private final int draftSyncStage;
        private final int errorCode;
        private final boolean isLegacyDraft;

        /**
         * Nested values are shared with the builder, not copied; FontStyle and MsgInputsForDraft
         * are read-only once built, so neither side can change them afterwards.
         */
        private DraftItemInfo(Builder b) {
            draftId = b.draftId;
            sessionId = b.sessionId;
            threadId = b.threadId;
            scheduledTime = b.scheduledTime;
            draft = b.draft;
            draftType = b.draftType;
            threadServerTime = b.threadServerTime;
            createdTime = b.createdTime;
            lastEditingTime = b.lastEditingTime;
            activeDraft = b.activeDraft;
            offset = b.offset;
            serverCreatedTime = b.serverCreatedTime;
            serverModifiedTime = b.serverModifiedTime;
            isCloudEnabled = b.isCloudEnabled;
            msgInputs = b.msgInputs;
            draftSyncStage = b.draftSyncStage;
            errorCode = b.errorCode;
            isLegacyDraft = b.isLegacyDraft;
        }

        public String getDraftId() {
            return draftId;
        }

        public String getSessionId() {
            return sessionId;
        }

        /**
         * An empty session id counts as absent, matching the wire form, which leaves empty strings
         * out; setting "" and never setting it look the same.
         */
        public boolean hasSessionId() {
            return !sessionId.isEmpty();
        }

        public String getThreadId() {
            return threadId;
        }

        public boolean hasThreadId() {
            return !threadId.isEmpty();
        }

        public long getScheduledTime() {
            return scheduledTime;
        }

        public String getDraft() {
            return draft;
        }

        public int getDraftType() {
            return draftType;
        }

        public long getThreadServerTime() {
            return threadServerTime;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public long getLastEditingTime() {
            return lastEditingTime;
        }

        public boolean getActiveDraft() {
            return activeDraft;
        }

        /** The styled parts; an empty styling when the draft has none. */
        public FontStyle getOffset() {
            // The shared FontStyle.EMPTY is returned for a missing styling, so callers can loop
            // over its items without a null check, while hasOffset stays false.
            return offset == null ? FontStyle.EMPTY : offset;
        }

        public boolean hasOffset() {
            // True for any set styling, even one with no items, which getOffset alone cannot show.
            return offset != null;
        }

        public long getServerCreatedTime() {
            return serverCreatedTime;
        }

        public long getServerModifiedTime() {
            return serverModifiedTime;
        }

        public boolean getIsCloudEnabled() {
            return isCloudEnabled;
        }

        /** The draft's inputs (its mentions); empty when it has none. */
        public MsgInputsForDraft getMsgInputs() {
            // When none is set, a fresh empty MsgInputsForDraft is built on every call, so two
            // calls do not return the same object.
            return msgInputs == null ? MsgInputsForDraft.newBuilder().build() : msgInputs;
        }

        public int getDraftSyncStage() {
            return draftSyncStage;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public boolean getIsLegacyDraft() {
            return isLegacyDraft;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** A builder holding a copy of every field of prototype. */
        public static Builder newBuilder(DraftItemInfo prototype) {
            // Lets a caller change one value, such as lastEditingTime, and rebuild without
            // touching the original; offset and msgInputs are shared by reference, and both are
            // read-only.
            Builder b = new Builder();
            b.draftId = prototype.draftId;
            b.sessionId = prototype.sessionId;
            b.threadId = prototype.threadId;
            b.scheduledTime = prototype.scheduledTime;
            b.draft = prototype.draft;
            b.draftType = prototype.draftType;
            b.threadServerTime = prototype.threadServerTime;
            b.createdTime = prototype.createdTime;
            b.lastEditingTime = prototype.lastEditingTime;
            b.activeDraft = prototype.activeDraft;
            b.offset = prototype.offset;
            b.serverCreatedTime = prototype.serverCreatedTime;
            b.serverModifiedTime = prototype.serverModifiedTime;
            b.isCloudEnabled = prototype.isCloudEnabled;
            b.msgInputs = prototype.msgInputs;
            b.draftSyncStage = prototype.draftSyncStage;
            b.errorCode = prototype.errorCode;
            b.isLegacyDraft = prototype.isLegacyDraft;
            return b;
        }

        /**
         * Writes fields in number order and leaves out every one at its default. Example: a draft
         * with only draftId "d1" and activeDraft true writes field 1 and field 10 and nothing
         * else, and parsing that gives back all other fields at their defaults.
         */
        void writeTo(CodedOutputStream out) throws IOException {
            if (!draftId.isEmpty()) out.writeString(1, draftId);
            if (!sessionId.isEmpty()) out.writeString(2, sessionId);
            if (!threadId.isEmpty()) out.writeString(3, threadId);
            // Times are written as int64 varints, so a negative value takes ten bytes on the wire.
            if (scheduledTime != 0) out.writeInt64(4, scheduledTime);
            if (!draft.isEmpty()) out.writeString(5, draft);
            if (draftType != 0) out.writeInt32(6, draftType);
            if (threadServerTime != 0) out.writeInt64(7, threadServerTime);
            if (createdTime != 0) out.writeInt64(8, createdTime);
            if (lastEditingTime != 0) out.writeInt64(9, lastEditingTime);
            if (activeDraft) out.writeBool(10, true);
            // A non-null styling is written even with no items, as a zero-length field 11; parsing
            // that gives a non-null empty FontStyle, so hasOffset is true again after the round
            // trip.
            if (offset != null) out.writeByteArray(11, offset.toByteArray());
            if (serverCreatedTime != 0) out.writeInt64(12, serverCreatedTime);
            if (serverModifiedTime != 0) out.writeInt64(13, serverModifiedTime);
            if (isCloudEnabled) out.writeBool(14, true);
            // The same holds for msgInputs: a set but empty value is kept as a zero-length field
            // 15.
            if (msgInputs != null) out.writeByteArray(15, msgInputs.toByteArray());
            if (draftSyncStage != 0) out.writeInt32(16, draftSyncStage);
            if (errorCode != 0) out.writeInt32(17, errorCode);
            if (isLegacyDraft) out.writeBool(18, true);
        }

        public byte[] toByteArray() {
            // The same writeTo serves a standalone draft and one nested in DraftItemInfoList,
            // where this output becomes the entry's bytes.
            return bytes(this::writeTo);
        }

        /**
         * Reads until the stream ends, so the stream must hold one draft alone. A field seen twice
         * keeps its last value, and unknown field numbers are skipped, so data with extra fields
         * still parses.
         */
        static DraftItemInfo readFrom(CodedInputStream in) throws IOException {
            Builder b = newBuilder();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    case 1: b.setDraftId(in.readString()); break;
                    case 2: b.setSessionId(in.readString()); break;
                    case 3: b.setThreadId(in.readString()); break;
                    case 4: b.setScheduledTime(in.readInt64()); break;
                    case 5: b.setDraft(in.readString()); break;
                    case 6: b.setDraftType(in.readInt32()); break;
                    case 7: b.setThreadServerTime(in.readInt64()); break;
                    case 8: b.setCreatedTime(in.readInt64()); break;
                    case 9: b.setLastEditingTime(in.readInt64()); break;
                    case 10: b.setActiveDraft(in.readBool()); break;
                    // readByteArray takes exactly the nested message's bytes, and
                    // FontStyle.parseFrom reads them from a fresh stream, so its loop ends at the
                    // nested end instead of running into the draft's next field.
                    case 11: b.setOffset(FontStyle.parseFrom(in.readByteArray())); break;
                    case 12: b.setServerCreatedTime(in.readInt64()); break;
                    case 13: b.setServerModifiedTime(in.readInt64()); break;
                    case 14: b.setIsCloudEnabled(in.readBool()); break;
                    case 15: b.setMsgInputs(MsgInputsForDraft.parseFrom(in.readByteArray())); break;
                    case 16: b.setDraftSyncStage(in.readInt32()); break;
                    case 17: b.setErrorCode(in.readInt32()); break;
                    case 18: b.setIsLegacyDraft(in.readBool()); break;
                    default: in.skipField(tag);
                }
            }
            // A read error throws before this line, so a partly read draft is never returned.
            return b.build();
        }

        /**
         * InvalidProtocolBufferException extends IOException, so it is caught first and rethrown
         * as is; any other IOException from the nested readers is wrapped into one.
         */
        public static DraftItemInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                return readFrom(CodedInputStream.newInstance(data));
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        /**
         * Starts with the defaults the wire form leaves out: empty strings, zeros, false, and null
         * for the two nested messages.
         */
        public static final class Builder {
            private String draftId = "";
            private String sessionId = "";
            private String threadId = "";
            private long scheduledTime;
            private String draft = "";
            private int draftType;
            private long threadServerTime;
            private long createdTime;
            private long lastEditingTime;
            private boolean activeDraft;
            private FontStyle offset;
            private long serverCreatedTime;
            private long serverModifiedTime;
            private boolean isCloudEnabled;
            private MsgInputsForDraft msgInputs;
            private int draftSyncStage;
            private int errorCode;
            private boolean isLegacyDraft;

            public String getDraftId() {
                return draftId;
            }

            public Builder setDraftId(String value) {
                // Null becomes empty, so the built draft's string fields are never null; writeTo
                // calls isEmpty() on them.
                draftId = value == null ? "" : value;
                return this;
            }

            public String getSessionId() {
                return sessionId;
            }

            public Builder setSessionId(String value) {
                sessionId = value == null ? "" : value;
                return this;
            }

            public String getThreadId() {
                return threadId;
            }

            public Builder setThreadId(String value) {
                threadId = value == null ? "" : value;
                return this;
            }

            public Builder setScheduledTime(long value) {
                scheduledTime = value;
                return this;
            }

            public String getDraft() {
                return draft;
            }

            public Builder setDraft(String value) {
                draft = value == null ? "" : value;
                return this;
            }

            public int getDraftType() {
                return draftType;
            }

            public Builder setDraftType(int value) {
                draftType = value;
                return this;
            }

            public long getThreadServerTime() {
                return threadServerTime;
            }

            public Builder setThreadServerTime(long value) {
                threadServerTime = value;
                return this;
            }

            public long getCreatedTime() {
                return createdTime;
            }

            public Builder setCreatedTime(long value) {
                createdTime = value;
                return this;
            }

            public long getLastEditingTime() {
                return lastEditingTime;
            }

            public Builder setLastEditingTime(long value) {
                lastEditingTime = value;
                return this;
            }

            public boolean getActiveDraft() {
                return activeDraft;
            }

            public Builder setActiveDraft(boolean value) {
                activeDraft = value;
                return this;
            }

            /**
             * Unlike DraftItemInfo.getOffset, this returns the raw value, which is null when no
             * styling was set.
             */
            public FontStyle getOffset() {
                return offset;
            }

            public Builder setOffset(FontStyle value) {
                offset = value;
                return this;
            }

            public long getServerCreatedTime() {
                return serverCreatedTime;
            }

            public Builder setServerCreatedTime(long value) {
                serverCreatedTime = value;
                return this;
            }

            public long getServerModifiedTime() {
                return serverModifiedTime;
            }

            public Builder setServerModifiedTime(long value) {
                serverModifiedTime = value;
                return this;
            }

            public boolean getIsCloudEnabled() {
                return isCloudEnabled;
            }

            public Builder setIsCloudEnabled(boolean value) {
                isCloudEnabled = value;
                return this;
            }

            /**
             * This is also the raw value: null when not set.
             */
            public MsgInputsForDraft getMsgInputs() {
                return msgInputs;
            }

            public Builder setMsgInputs(MsgInputsForDraft value) {
                msgInputs = value;
                return this;
            }

            public int getDraftSyncStage() {
                return draftSyncStage;
            }

            public Builder setDraftSyncStage(int value) {
                draftSyncStage = value;
                return this;
            }

            public int getErrorCode() {
                return errorCode;
            }

            public Builder setErrorCode(int value) {
                errorCode = value;
                return this;
            }

            public boolean getIsLegacyDraft() {
                return isLegacyDraft;
            }

            public Builder setIsLegacyDraft(boolean value) {
                isLegacyDraft = value;
                return this;
            }

            /**
             * Each build copies the builder's current values, so one builder can produce several
             * drafts that differ only in what was changed between calls.
             */
            public DraftItemInfo build() {
                return new DraftItemInfo(this);
            }
        }
    }

    /** A mention in a draft: 1 jid, 2 type, 3 positionStart, 4 positionEnd (character offsets in its text). */
    public static final class MessageAtInfo {
        private final String jid;
        private final int type;
        private final int positionStart;
        private final int positionEnd;

        private MessageAtInfo(Builder b) {
            jid = b.jid;
            type = b.type;
            positionStart = b.positionStart;
            positionEnd = b.positionEnd;
        }

        public String getJid() {
            return jid;
        }

        public int getType() {
            return type;
        }

        public int getPositionStart() {
            return positionStart;
        }

        public int getPositionEnd() {
            return positionEnd;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Package-private, because mentions are written only as entries of MsgInputsForDraft.
         * Positions of 0 are left out and read back as 0, so a mention over characters 0 to 5
         * writes positionEnd only.
         */
        byte[] toByteArray() {
            return bytes(out -> {
                if (!jid.isEmpty()) out.writeString(1, jid);
                if (type != 0) out.writeInt32(2, type);
                if (positionStart != 0) out.writeInt32(3, positionStart);
                if (positionEnd != 0) out.writeInt32(4, positionEnd);
            });
        }

        /**
         * Throws a plain IOException, which passes up through MsgInputsForDraft.parseFrom until a
         * public parseFrom such as DraftItemInfo.parseFrom wraps it.
         */
        static MessageAtInfo parseFrom(byte[] data) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            // The last value of a field wins, unknown fields are skipped, and the four fields may
            // arrive in any order.
            Builder b = newBuilder();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    case 1: b.setJid(in.readString()); break;
                    case 2: b.setType(in.readInt32()); break;
                    case 3: b.setPositionStart(in.readInt32()); break;
                    case 4: b.setPositionEnd(in.readInt32()); break;
                    default: in.skipField(tag);
                }
            }
            return b.build();
        }

        public static final class Builder {
            private String jid = "";
            private int type;
            private int positionStart;
            private int positionEnd;

            public Builder setJid(String value) {
                jid = value == null ? "" : value;
                return this;
            }

            public Builder setType(int value) {
                type = value;
                return this;
            }

            public Builder setPositionStart(int value) {
                positionStart = value;
                return this;
            }

            public Builder setPositionEnd(int value) {
                positionEnd = value;
                return this;
            }

            public MessageAtInfo build() {
                return new MessageAtInfo(this);
            }
        }
    }

    /** A draft's inputs as the compose box restores them: 1 messageAtInfoList (its mentions), repeated. */
    public static final class MsgInputsForDraft {
        private final List<MessageAtInfo> messageAtInfoList;

        /**
         * Copying the builder's list keeps a built message fixed when the builder gets more
         * mentions later; the copy is read-only.
         */
        private MsgInputsForDraft(List<MessageAtInfo> list) {
            messageAtInfoList = Collections.unmodifiableList(new ArrayList<>(list));
        }

        /**
         * Read-only, in insertion or wire order.
         */
        public List<MessageAtInfo> getMessageAtInfoListList() {
            return messageAtInfoList;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** A builder that starts with prototype's mentions (none for null). */
        public static Builder newBuilder(MsgInputsForDraft prototype) {
            Builder b = new Builder();
            if (prototype != null) {
                // Mentions are shared by reference, since MessageAtInfo has only final fields; the
                // builder's list itself is new.
                b.list.addAll(prototype.messageAtInfoList);
            }
            return b;
        }

        byte[] toByteArray() {
            return bytes(out -> {
                for (MessageAtInfo at : messageAtInfoList) {
                    // Each mention is its own length-delimited field 1, in list order. A mention
                    // with every field at its default is still written, with zero length, so it
                    // parses back as an entry.
                    out.writeByteArray(1, at.toByteArray());
                }
            });
        }

        static MsgInputsForDraft parseFrom(byte[] data) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            // Input with no field 1 gives an empty mention list, never null.
            Builder b = newBuilder();
            int tag;
            while ((tag = in.readTag()) != 0) {
                if (tag >>> 3 == 1) {
                    // Each entry is parsed from its own bytes, so its loop ends at the entry's
                    // end.
                    b.addMessageAtInfoList(MessageAtInfo.parseFrom(in.readByteArray()));
                } else {
                    in.skipField(tag);
                }
            }
            return b.build();
        }

        public static final class Builder {
            private final List<MessageAtInfo> list = new ArrayList<>();

            public Builder addMessageAtInfoList(MessageAtInfo value) {
                list.add(value);
                return this;
            }

            public MsgInputsForDraft build() {
                return new MsgInputsForDraft(list);
            }
        }
    }

    /** What the native layer reports of a draft that changed: 1 draftCallbackType, 2 draftId. */
    public static final class DraftCallbackInfo {
        private final int draftCallbackType;
        private final String draftId;

        public DraftCallbackInfo(int draftCallbackType, String draftId) {
            this.draftCallbackType = draftCallbackType;
            // Null becomes empty, so toByteArray can call isEmpty() on it.
            this.draftId = draftId == null ? "" : draftId;
        }

        public int getDraftCallbackType() {
            return draftCallbackType;
        }

        public String getDraftId() {
            return draftId;
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                if (draftCallbackType != 0) out.writeInt32(1, draftCallbackType);
                if (!draftId.isEmpty()) out.writeString(2, draftId);
            });
        }

        /**
         * Field 1 is read as the callback type and field 2 as the draft id, and others are
         * skipped. Absent fields stay 0 and empty, and a repeated field keeps its last value.
         */
        public static DraftCallbackInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int type = 0;
                String id = "";
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: type = in.readInt32(); break;
                        case 2: id = in.readString(); break;
                        default: in.skipField(tag);
                    }
                }
                return new DraftCallbackInfo(type, id);
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }
    }

    /** The drafts of a reply: 1 draftItem, repeated. */
    public static final class DraftItemInfoList {
        private final List<DraftItemInfo> draftItem;

        private DraftItemInfoList(List<DraftItemInfo> items) {
            // A read-only copy of the builder's items, so a builder reused after build does not
            // change this list.
            draftItem = Collections.unmodifiableList(new ArrayList<>(items));
        }

        public List<DraftItemInfo> getDraftItemList() {
            return draftItem;
        }

        public int getDraftItemCount() {
            // Equal to the number of field-1 entries parsed or drafts added.
            return draftItem.size();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                for (DraftItemInfo item : draftItem) {
                    // Each draft is nested as its own field 1 through DraftItemInfo.toByteArray,
                    // in list order; an empty list writes no bytes and parses back to zero drafts.
                    out.writeByteArray(1, item.toByteArray());
                }
            });
        }

        public static DraftItemInfoList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder b = newBuilder();
                int tag;
                while ((tag = in.readTag()) != 0) {
                    if (tag >>> 3 == 1) {
                        // DraftItemInfo.parseFrom wraps nested read errors itself, so they reach
                        // the catch below already as InvalidProtocolBufferException and are
                        // rethrown unchanged.
                        b.addDraftItem(DraftItemInfo.parseFrom(in.readByteArray()));
                    } else {
                        in.skipField(tag);
                    }
                }
                return b.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        public static final class Builder {
            private final List<DraftItemInfo> items = new ArrayList<>();

            public Builder addDraftItem(DraftItemInfo item) {
                items.add(item);
                return this;
            }

            public DraftItemInfoList build() {
                return new DraftItemInfoList(items);
            }
        }
    }

    /** Draft ids to erase together: 1 draftId, repeated. */
    public static final class DraftIdList {
        private final List<String> draftId;

        private DraftIdList(List<String> ids) {
            // A read-only copy, so later addDraftId calls on the builder do not change a built
            // list.
            draftId = Collections.unmodifiableList(new ArrayList<>(ids));
        }

        public List<String> getDraftIdList() {
            return draftId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                for (String id : draftId) {
                    // Every id is written, empty ones included, since dropping one would change
                    // the list: ["a", ""] writes field 1 twice.
                    out.writeString(1, id);
                }
            });
        }

        public static final class Builder {
            private final List<String> ids = new ArrayList<>();

            public Builder addDraftId(String id) {
                // Duplicates and empty ids are kept as given, in order.
                ids.add(id);
                return this;
            }

            public DraftIdList build() {
                return new DraftIdList(ids);
            }
        }
    }

    /** An image's size in a message's styling, in pixels: 1 cx (width), 2 cy (height). */
    public static final class zImageSize {
        private final int cx;
        private final int cy;

        /**
         * Width and height are kept as given, zero included.
         */
        public zImageSize(int cx, int cy) {
            this.cx = cx;
            this.cy = cy;
        }

        public int getCx() {
            return cx;
        }

        public int getCy() {
            return cy;
        }
    }

    /** One styled part of a message: its type bits and, for images, its size. */
    public static final class FontStyleItem {
        private final long type;
        private final zImageSize imageSize;
        private final String fileId;

        /**
         * This constructor keeps fileId as given, null included, and leaves filePath empty and
         * fileSize 0 through the field initializers.
         */
        public FontStyleItem(long type, zImageSize imageSize, String fileId) {
            this.type = type;
            this.imageSize = imageSize;
            this.fileId = fileId;
        }

        public long getType() {
            return type;
        }

        /** The image's size, or null for parts that are no image. */
        public zImageSize getImageSize() {
            return imageSize;
        }

        public String getFileId() {
            return fileId;
        }

        /**
         * Not final, because the five-argument constructor sets them after chaining to the
         * three-argument one. The initializers run inside that chained call, before the
         * assignments there, so the values set there stick.
         */
        private String filePath = "";
        private long fileSize;

        /** A styled part that stands for a file of a draft: its local path and size in bytes. */
        public FontStyleItem(long type, zImageSize imageSize, String fileId, String filePath, long fileSize) {
            this(type, imageSize, fileId);
            // A null path becomes empty, so FontStyle.toByteArray can call isEmpty() on it.
            this.filePath = filePath == null ? "" : filePath;
            this.fileSize = fileSize;
        }

        public String getFilePath() {
            return filePath;
        }

        public long getFileSize() {
            return fileSize;
        }
    }

    /** A message's styling: its styled parts in order. */
    public static final class FontStyle {
        private final List<FontStyleItem> items;

        public FontStyle(List<FontStyleItem> items) {
            // Copies the list into a read-only one, so later changes to the caller's list do not
            // reach this styling.
            this.items = Collections.unmodifiableList(new ArrayList<>(items));
        }

        public int getItemCount() {
            return items.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getItemCount() - 1.
         */
        public FontStyleItem getItem(int index) {
            return items.get(index);
        }

        public List<FontStyleItem> getItemList() {
            return items;
        }

        /** No styled parts. */
        static final FontStyle EMPTY = new FontStyle(Collections.emptyList());

        /** 1 item, repeated: 1 type, 2 fileId, 3 filePath, 4 fileSize, 5 cx, 6 cy (images only). */
        byte[] toByteArray() {
            return bytes(out -> {
                for (FontStyleItem item : items) {
                    // Each item is nested as its own length-delimited field 1; an item with all
                    // defaults writes zero bytes yet still counts as an item on parse.
                    out.writeByteArray(1, bytes(o -> {
                        if (item.getType() != 0) o.writeInt64(1, item.getType());
                        // fileId alone may be null here, since the three-argument constructor
                        // takes it as given.
                        if (item.getFileId() != null && !item.getFileId().isEmpty()) o.writeString(2, item.getFileId());
                        if (!item.getFilePath().isEmpty()) o.writeString(3, item.getFilePath());
                        if (item.getFileSize() != 0) o.writeInt64(4, item.getFileSize());
                        // Width and height are both written whenever a size exists, zeros
                        // included, because parseFrom treats the part as an image only when it
                        // sees field 5; a 0 by 0 image written without them would come back with
                        // no size.
                        if (item.getImageSize() != null) {
                            o.writeInt32(5, item.getImageSize().getCx());
                            o.writeInt32(6, item.getImageSize().getCy());
                        }
                    }));
                }
            });
        }

        /**
         * Throws a plain IOException, which DraftItemInfo.parseFrom wraps. Items come back in wire
         * order.
         */
        static FontStyle parseFrom(byte[] data) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            List<FontStyleItem> list = new ArrayList<>();
            int tag;
            while ((tag = in.readTag()) != 0) {
                // Top-level fields other than 1 are skipped rather than stopping the parse.
                if (tag >>> 3 != 1) {
                    in.skipField(tag);
                    continue;
                }
                // A separate stream over the item's bytes, so the inner loop ends at the item's
                // end.
                CodedInputStream item = CodedInputStream.newInstance(in.readByteArray());
                long type = 0, size = 0;
                String fileId = "", path = "";
                // Boxed so that a missing field can be told apart from one holding 0.
                Integer cx = null, cy = null;
                int t;
                while ((t = item.readTag()) != 0) {
                    switch (t >>> 3) {
                        case 1: type = item.readInt64(); break;
                        case 2: fileId = item.readString(); break;
                        case 3: path = item.readString(); break;
                        case 4: size = item.readInt64(); break;
                        case 5: cx = item.readInt32(); break;
                        case 6: cy = item.readInt32(); break;
                        default: item.skipField(t);
                    }
                }
                // A size exists only when a width came: cx 300 without cy gives 300 by 0, while cy
                // without cx gives no size at all and drops that height.
                zImageSize imageSize = cx == null ? null : new zImageSize(cx, cy == null ? 0 : cy);
                // This always uses the five-argument constructor, so a parsed item's fileId is
                // empty rather than null when field 2 is absent.
                list.add(new FontStyleItem(type, imageSize, fileId, path, size));
            }
            return new FontStyle(list);
        }
    }

    /** The parameters of a chat app shortcut; its action type says where the shortcut was used. */
    /** A chat app's (robot's) shortcuts for the compose box, under the app's name. */
    public static final class OneChatAppShortcuts {
        private final String robotName;

        /**
         * Takes the builder's current name, which is empty, never null.
         */
        private OneChatAppShortcuts(Builder b) {
            robotName = b.robotName;
        }

        public String getRobotName() { return robotName; }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String robotName = "";

            public Builder setRobotName(String value) {
                // Null becomes empty, so getRobotName never returns null.
                robotName = value == null ? "" : value;
                return this;
            }

            public OneChatAppShortcuts build() {
                return new OneChatAppShortcuts(this);
            }
        }
    }

    /**
     * Cannot be instantiated, because its constructor is private; the class only scopes
     * ShortcutActionType.
     */
    public static final class ShortcutParam {
        private ShortcutParam() {
        }

        /**
         * Ordinals follow declaration order: ShortcutInMessage is 0 and ShortcutInCompose is 1.
         */
        public enum ShortcutActionType {
            ShortcutInMessage,
            ShortcutInCompose
        }
    }

    /** One named value shown on a chat app's preview card: 1 fieldName, 2 value. */
    public static final class ChatAppMessagePreviewField {
        private final String fieldName;
        private final String value;

        private ChatAppMessagePreviewField(Builder b) {
            fieldName = b.fieldName;
            value = b.value;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getValue() {
            return value;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Both values start empty and the setters map null to empty, so a built field never holds
         * null.
         */
        public static final class Builder {
            private String fieldName = "";
            private String value = "";

            public Builder setFieldName(String v) {
                fieldName = v == null ? "" : v;
                return this;
            }

            public Builder setValue(String v) {
                value = v == null ? "" : v;
                return this;
            }

            public ChatAppMessagePreviewField build() {
                return new ChatAppMessagePreviewField(this);
            }
        }
    }

    /**
     * A chat app's preview card of a link, as shown in the compose box: 1 zoomappId, 2 previewId,
     * 3 title, 4 description, 5 channelId, 6 icon (an image as a data URI or base64), 7 fields.
     */
    public static final class ChatAppMessagePreview {
        private final String zoomappId;
        private final String previewId;
        private final String title;
        private final String description;
        private final String channelId;
        private final String icon;
        private final List<ChatAppMessagePreviewField> fields;

        private ChatAppMessagePreview(Builder b) {
            zoomappId = b.zoomappId;
            previewId = b.previewId;
            title = b.title;
            description = b.description;
            channelId = b.channelId;
            icon = b.icon;
            // The builder's fields are copied into a read-only list, so the builder can keep
            // adding without changing a preview already built.
            fields = Collections.unmodifiableList(new ArrayList<>(b.fields));
        }

        public String getZoomappId() {
            return zoomappId;
        }

        public String getPreviewId() {
            return previewId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getIcon() {
            return icon;
        }

        public List<ChatAppMessagePreviewField> getFieldsList() {
            return fields;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String zoomappId = "";
            private String previewId = "";
            private String title = "";
            private String description = "";
            private String channelId = "";
            private String icon = "";
            private final List<ChatAppMessagePreviewField> fields = new ArrayList<>();

            public Builder setZoomappId(String v) {
                zoomappId = v == null ? "" : v;
                return this;
            }

            public Builder setPreviewId(String v) {
                previewId = v == null ? "" : v;
                return this;
            }

            public Builder setTitle(String v) {
                title = v == null ? "" : v;
                return this;
            }

            public Builder setDescription(String v) {
                description = v == null ? "" : v;
                return this;
            }

            public Builder setChannelId(String v) {
                channelId = v == null ? "" : v;
                return this;
            }

            public Builder setIcon(String v) {
                icon = v == null ? "" : v;
                return this;
            }

            /**
             * Appends in iteration order and keeps duplicates; repeated calls add to what is there
             * rather than replacing it.
             */
            public Builder addAllFields(Iterable<? extends ChatAppMessagePreviewField> values) {
                for (ChatAppMessagePreviewField f : values) {
                    fields.add(f);
                }
                return this;
            }

            public ChatAppMessagePreview build() {
                return new ChatAppMessagePreview(this);
            }
        }
    }

    /** A link's preview with the app's own data: 1 payload, 2 previewInCompose. */
    public static final class ChatAppMessagePreviewV2 {
        private final String payload;
        private final ChatAppMessagePreview previewInCompose;

        /**
         * previewInCompose is shared with the builder, and ChatAppMessagePreview is read-only once
         * built.
         */
        private ChatAppMessagePreviewV2(Builder b) {
            payload = b.payload;
            previewInCompose = b.previewInCompose;
        }

        public String getPayload() {
            return payload;
        }

        public ChatAppMessagePreview getPreviewInCompose() {
            return previewInCompose;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String payload = "";
            /**
             * Starts as an empty preview from the default builder, so getPreviewInCompose returns
             * non-null unless a caller sets null.
             */
            private ChatAppMessagePreview previewInCompose = ChatAppMessagePreview.newBuilder().build();

            public Builder setPayload(String v) {
                payload = v == null ? "" : v;
                return this;
            }

            public Builder setPreviewInCompose(ChatAppMessagePreview v) {
                // Unlike the string setters, this stores null as is.
                previewInCompose = v;
                return this;
            }

            public ChatAppMessagePreviewV2 build() {
                return new ChatAppMessagePreviewV2(this);
            }
        }
    }
}
