package com.belrozo.videobox.ptapp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages that the chat's native layer and the app exchange as protobuf bytes: drafts and
 * scheduled messages, with the field numbers given at each field.
 */
public final class ZMsgProtos {

    private ZMsgProtos() {
    }

    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] bytes(Writer writer) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(buffer);
            writer.write(out);
            out.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A draft or scheduled message: 1 draftId, 2 sessionId, 3 threadId, 4 scheduledTime (ms). */
    public static final class DraftItemInfo {
        private final String draftId;
        private final String sessionId;
        private final String threadId;
        private final long scheduledTime;

        private DraftItemInfo(Builder b) {
            draftId = b.draftId;
            sessionId = b.sessionId;
            threadId = b.threadId;
            scheduledTime = b.scheduledTime;
        }

        public String getDraftId() {
            return draftId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getThreadId() {
            return threadId;
        }

        public long getScheduledTime() {
            return scheduledTime;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        void writeTo(CodedOutputStream out) throws IOException {
            if (!draftId.isEmpty()) out.writeString(1, draftId);
            if (!sessionId.isEmpty()) out.writeString(2, sessionId);
            if (!threadId.isEmpty()) out.writeString(3, threadId);
            if (scheduledTime != 0) out.writeInt64(4, scheduledTime);
        }

        public byte[] toByteArray() {
            return bytes(this::writeTo);
        }

        static DraftItemInfo readFrom(CodedInputStream in) throws IOException {
            Builder b = newBuilder();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    case 1: b.setDraftId(in.readString()); break;
                    case 2: b.setSessionId(in.readString()); break;
                    case 3: b.setThreadId(in.readString()); break;
                    case 4: b.setScheduledTime(in.readInt64()); break;
                    default: in.skipField(tag);
                }
            }
            return b.build();
        }

        public static DraftItemInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                return readFrom(CodedInputStream.newInstance(data));
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        public static final class Builder {
            private String draftId = "";
            private String sessionId = "";
            private String threadId = "";
            private long scheduledTime;

            public Builder setDraftId(String value) {
                draftId = value == null ? "" : value;
                return this;
            }

            public Builder setSessionId(String value) {
                sessionId = value == null ? "" : value;
                return this;
            }

            public Builder setThreadId(String value) {
                threadId = value == null ? "" : value;
                return this;
            }

            public Builder setScheduledTime(long value) {
                scheduledTime = value;
                return this;
            }

            public DraftItemInfo build() {
                return new DraftItemInfo(this);
            }
        }
    }

    /** The drafts of a reply: 1 draftItem, repeated. */
    public static final class DraftItemInfoList {
        private final List<DraftItemInfo> draftItem;

        private DraftItemInfoList(List<DraftItemInfo> items) {
            draftItem = Collections.unmodifiableList(new ArrayList<>(items));
        }

        public List<DraftItemInfo> getDraftItemList() {
            return draftItem;
        }

        public int getDraftItemCount() {
            return draftItem.size();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                for (DraftItemInfo item : draftItem) {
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
                    out.writeString(1, id);
                }
            });
        }

        public static final class Builder {
            private final List<String> ids = new ArrayList<>();

            public Builder addDraftId(String id) {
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

        private String filePath = "";
        private long fileSize;

        /** A styled part that stands for a file of a draft: its local path and size in bytes. */
        public FontStyleItem(long type, zImageSize imageSize, String fileId, String filePath, long fileSize) {
            this(type, imageSize, fileId);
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
            this.items = Collections.unmodifiableList(new ArrayList<>(items));
        }

        public int getItemCount() {
            return items.size();
        }

        public FontStyleItem getItem(int index) {
            return items.get(index);
        }

        public List<FontStyleItem> getItemList() {
            return items;
        }
    }

    /** The parameters of a chat app shortcut; its action type says where the shortcut was used. */
    public static final class ShortcutParam {
        private ShortcutParam() {
        }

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
            private ChatAppMessagePreview previewInCompose = ChatAppMessagePreview.newBuilder().build();

            public Builder setPayload(String v) {
                payload = v == null ? "" : v;
                return this;
            }

            public Builder setPreviewInCompose(ChatAppMessagePreview v) {
                previewInCompose = v;
                return this;
            }

            public ChatAppMessagePreviewV2 build() {
                return new ChatAppMessagePreviewV2(this);
            }
        }
    }
}
