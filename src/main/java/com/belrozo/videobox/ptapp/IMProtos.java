/*
 * Two kinds of message live here. The personal folder types keep protobuf bytes as they came.
 * Their builders write folder items with CodedOutputStream through writeAll and ProtoBytes.bytes,
 * and parseFrom reads the native layer's bytes back with CodedInputStream. The rest are immutable
 * value classes for the chat views. Most map null strings to empty so their getters never return
 * null, and they have builders where a caller sets fields one by one. The outer class only groups
 * these types; its private constructor keeps it from being built.
 */
package com.belrozo.videobox.ptapp;

import static com.belrozo.videobox.ptapp.ProtoBytes.bytes;
import static com.belrozo.videobox.ptapp.ProtoBytes.orEmpty;

/** The chat module's messages with the native layer: here, a session's classification. */
public final class IMProtos {

    private IMProtos() {
    }

    // Personal folders: the messages ZoomPersonalFolderMgr sends to and reads from the native folder
    // manager as protobuf bytes. Fields are numbered in the order the manager sets them; a folder,
    // a folder's member and a removed member are kept as the bytes the native layer gave.

    private static void writeAll(com.google.protobuf.CodedOutputStream out, int field, java.util.List<? extends FolderMessage> items)
            throws java.io.IOException {
        // Each item goes out as its own length-delimited field under the same number, in list
        // order, which is how protobuf encodes a repeated message field; an empty list writes
        // nothing.
        for (FolderMessage item : items) {
            out.writeByteArray(field, item.toByteArray());
        }
    }

    /** A message of the folder manager kept as the bytes it came as (what its fields are, nothing here reads). */
    public abstract static class FolderMessage {
        /**
         * Stored as given by the package-private constructor; toByteArray hands out clones, so no
         * caller can change these bytes.
         */
        private final byte[] data;

        FolderMessage(byte[] data) {
            this.data = data;
        }

        public byte[] toByteArray() {
            // A fresh copy on every call, which the caller may change freely.
            return data.clone();
        }
    }

    public static final class PersonalFolderInfo extends FolderMessage {
        /**
         * Package-private, so outside this package a folder comes only from a parsed folder list.
         */
        PersonalFolderInfo(byte[] data) {
            super(data);
        }
    }

    public static final class PersonalFolderItem extends FolderMessage {
        PersonalFolderItem(byte[] data) {
            super(data);
        }
    }

    public static final class PersonalFolderRemoveItem extends FolderMessage {
        PersonalFolderRemoveItem(byte[] data) {
            super(data);
        }
    }

    /** A folder's members, as the native layer lists them. */
    public static final class PersonalFolderItemList extends FolderMessage {
        /**
         * Package-private: outside this package an item list comes only from parseFrom.
         */
        PersonalFolderItemList(byte[] data) {
            super(data);
        }

        /**
         * Checks that the bytes are well-formed protobuf by reading every tag and skipping its
         * field, without keeping any value; a copy of the whole input is then kept, so every field
         * survives, known or not.
         */
        public static PersonalFolderItemList parseFrom(byte[] data) throws us.google.protobuf.InvalidProtocolBufferException {
            try {
                // Reads straight from the given array, which is cloned only after the walk
                // succeeds.
                com.google.protobuf.CodedInputStream in = com.google.protobuf.CodedInputStream.newInstance(data);
                int tag;
                // readTag returns 0 at the end of the input, which ends the loop.
                while ((tag = in.readTag()) != 0) {
                    in.skipField(tag);
                }
            } catch (java.io.IOException e) {
                // Any read error, a truncated field included, surfaces as
                // InvalidProtocolBufferException.
                throw new us.google.protobuf.InvalidProtocolBufferException(e);
            }
            // Cloned so that later changes to the caller's array do not change this list.
            return new PersonalFolderItemList(data.clone());
        }
    }

    /** The folders: 1 each folder. */
    public static final class PersonalFolderInfoList extends FolderMessage {
        PersonalFolderInfoList(byte[] data) {
            super(data);
        }

        /**
         * Outside this package a folder list comes only from newBuilder or parseFrom, as the
         * constructor is package-private.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Unlike the item list, this keeps only field 1: each occurrence becomes one folder, other
         * fields are skipped, and build encodes the folders again.
         */
        public static PersonalFolderInfoList parseFrom(byte[] data) throws us.google.protobuf.InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                com.google.protobuf.CodedInputStream in = com.google.protobuf.CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    // A tag is the field number shifted left by three, with the wire type in the
                    // low three bits: tag 10 (field 1, length-delimited) gives 10 >>> 3 = 1, so it
                    // is read as a folder's bytes.
                    if (tag >>> 3 == 1) {
                        // readByteArray takes the field's length prefix and returns that many
                        // bytes, which become the folder's kept bytes.
                        builder.folderInfos.add(new PersonalFolderInfo(in.readByteArray()));
                    } else {
                        // Skipped fields are lost, because the result is rebuilt from the folders
                        // alone: input with field 1 twice and field 2 once comes back as just the
                        // two field-1 entries.
                        in.skipField(tag);
                    }
                }
            } catch (java.io.IOException e) {
                throw new us.google.protobuf.InvalidProtocolBufferException(e);
            }
            // The kept bytes come from build, not from the input, and hold the folders in the
            // order they were read.
            return builder.build();
        }

        public static final class Builder {
            private final java.util.List<PersonalFolderInfo> folderInfos = new java.util.ArrayList<>();

            /**
             * Appends, so calling it twice keeps both sets, duplicates included.
             */
            public Builder addAllFolderInfos(Iterable<? extends PersonalFolderInfo> values) {
                for (PersonalFolderInfo value : values) {
                    folderInfos.add(value);
                }
                return this;
            }

            public PersonalFolderInfoList build() {
                // Encodes the folders at this moment; folders added to the builder later need
                // another build.
                return new PersonalFolderInfoList(bytes(out -> writeAll(out, 1, folderInfos)));
            }
        }
    }

    /** Members added to a folder: 1 folder id, 2 added, 3 updated, 4 removed. */
    public static final class AddMemberToPersonalFolderParam extends FolderMessage {
        AddMemberToPersonalFolderParam(byte[] data) {
            super(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * Empty means unset, and build then leaves field 1 out.
             */
            private String folderId = "";
            private final java.util.List<PersonalFolderItem> membersAdded = new java.util.ArrayList<>();
            private final java.util.List<PersonalFolderItem> membersUpdated = new java.util.ArrayList<>();
            private final java.util.List<PersonalFolderRemoveItem> membersRemoved = new java.util.ArrayList<>();

            public Builder setFolderId(String value) {
                // Null is taken as empty, which build treats as no folder id.
                folderId = value == null ? "" : value;
                return this;
            }

            public Builder addAllMembersAdded(Iterable<? extends PersonalFolderItem> values) {
                for (PersonalFolderItem value : values) membersAdded.add(value);
                return this;
            }

            public Builder addAllMembersUpdated(Iterable<? extends PersonalFolderItem> values) {
                for (PersonalFolderItem value : values) membersUpdated.add(value);
                return this;
            }

            public Builder addAllMembersRemoved(Iterable<? extends PersonalFolderRemoveItem> values) {
                for (PersonalFolderRemoveItem value : values) membersRemoved.add(value);
                return this;
            }

            public AddMemberToPersonalFolderParam build() {
                // Fields go out in number order: 1 when set, then each added, updated and removed
                // member. Example: folder id "f", one added member and two removed give one field
                // 1, one field 2 and two field 4 entries, with no field 3.
                return new AddMemberToPersonalFolderParam(bytes(out -> {
                    if (!folderId.isEmpty()) out.writeString(1, folderId);
                    writeAll(out, 2, membersAdded);
                    writeAll(out, 3, membersUpdated);
                    writeAll(out, 4, membersRemoved);
                }));
            }
        }
    }

    /** A new folder: 1 its info, 2 members added, 3 members removed. */
    public static final class CreatePersonalFolderParam extends FolderMessage {
        CreatePersonalFolderParam(byte[] data) {
            super(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * Null until setInfo; without it, build writes no field 1.
             */
            private PersonalFolderInfo info;
            private final java.util.List<PersonalFolderItem> membersAdded = new java.util.ArrayList<>();
            private final java.util.List<PersonalFolderRemoveItem> membersRemoved = new java.util.ArrayList<>();

            public Builder setInfo(PersonalFolderInfo value) {
                info = value;
                return this;
            }

            public Builder addAllMembersAdded(Iterable<? extends PersonalFolderItem> values) {
                for (PersonalFolderItem value : values) membersAdded.add(value);
                return this;
            }

            public Builder addAllMembersRemoved(Iterable<? extends PersonalFolderRemoveItem> values) {
                for (PersonalFolderRemoveItem value : values) membersRemoved.add(value);
                return this;
            }

            public CreatePersonalFolderParam build() {
                return new CreatePersonalFolderParam(bytes(out -> {
                    // The folder's kept bytes are nested whole as field 1, not encoded again.
                    if (info != null) out.writeByteArray(1, info.toByteArray());
                    writeAll(out, 2, membersAdded);
                    writeAll(out, 3, membersRemoved);
                }));
            }
        }
    }

    /** A folder's members set again: 1 folder id, 2 whether they replace the old ones, 3 the members. */
    public static final class UpdatePersonalFolderMemberParam extends FolderMessage {
        UpdatePersonalFolderMemberParam(byte[] data) {
            super(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String folderId = "";
            /**
             * False by default, and false is never written: protobuf readers take an absent bool
             * as false, so both encodings read the same.
             */
            private boolean isReplaced;
            private final java.util.List<PersonalFolderItem> membersList = new java.util.ArrayList<>();

            public Builder setFolderId(String value) {
                folderId = value == null ? "" : value;
                return this;
            }

            public Builder setIsReplaced(boolean value) {
                isReplaced = value;
                return this;
            }

            public Builder addAllMembersList(Iterable<? extends PersonalFolderItem> values) {
                for (PersonalFolderItem value : values) membersList.add(value);
                return this;
            }

            public UpdatePersonalFolderMemberParam build() {
                return new UpdatePersonalFolderMemberParam(bytes(out -> {
                    // As in the member-add message, an empty folder id is left out.
                    if (!folderId.isEmpty()) out.writeString(1, folderId);
                    if (isReplaced) out.writeBool(2, true);
                    // Members go last as repeated field 3, in the order they were added.
                    writeAll(out, 3, membersList);
                }));
            }
        }
    }

    /**
     * A request for a thread's messages, and the native layer's answer to it, named by xmsReqId: the
     * thread startThread of the chat channelId.
     */
    public static final class ThreadDataResult {
        private final String xmsReqId;
        private final String channelId;
        private final String startThread;

        /**
         * Only the request id is known when the request is made; channelId and startThread stay
         * null here, unlike most types in this file, which map null to empty.
         */
        public ThreadDataResult(String xmsReqId) {
            this(xmsReqId, null, null);
        }

        /**
         * Every value is stored as given, null included.
         */
        public ThreadDataResult(String xmsReqId, String channelId, String startThread) {
            this.xmsReqId = xmsReqId;
            this.channelId = channelId;
            this.startThread = startThread;
        }

        public String getXmsReqId() {
            return xmsReqId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getStartThread() {
            return startThread;
        }
    }

    /** The server's answer to a channel preview request reqID: result 0 for success, and the channel's name. */
    public static final class PrevewGroupInfo {
        private final String reqID;
        private final int result;
        private final String groupName;

        /**
         * A plain record: every value is stored as given, and reqID pairs the answer with its
         * request.
         */
        public PrevewGroupInfo(String reqID, int result, String groupName) {
            this.reqID = reqID;
            this.result = result;
            this.groupName = groupName;
        }

        public String getReqID() {
            return reqID;
        }

        public int getResult() {
            return result;
        }

        public String getGroupName() {
            return groupName;
        }
    }

    /** The classification label of a chat: its name and its colour (ARGB). */
    public static final class ChatClassificationInfo {
        private final String name;
        private final int color;

        public ChatClassificationInfo(String name, int color) {
            // Null becomes empty, so getName never returns null; the colour is stored as given.
            this.name = name == null ? "" : name;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public int getColor() {
            return color;
        }
    }

    /** A group chat's settings: its name, description, classification, and whether it is a plain group (MUC) rather than a channel. */
    public static final class GroupProperty {
        private final String name;
        private final String desc;
        private final String classificationID;
        private final boolean isMuc;

        /**
         * Copies the builder's values, so changing the builder after build leaves this property as
         * it was.
         */
        private GroupProperty(Builder b) {
            name = b.name;
            desc = b.desc;
            classificationID = b.classificationID;
            isMuc = b.isMuc;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getClassificationID() {
            return classificationID;
        }

        public boolean getIsMuc() {
            return isMuc;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            // Starts a new builder from this property's values; the property itself stays
            // unchanged, as its fields are final.
            return new Builder().setName(name).setDesc(desc).setClassificationID(classificationID).setIsMuc(isMuc);
        }

        public static final class Builder {
            /**
             * Every string starts empty and each setter maps null to empty, so a built property
             * never holds null.
             */
            private String name = "";
            private String desc = "";
            private String classificationID = "";
            private boolean isMuc;

            public Builder setName(String value) {
                name = value == null ? "" : value;
                return this;
            }

            public Builder setDesc(String value) {
                desc = value == null ? "" : value;
                return this;
            }

            public Builder setClassificationID(String value) {
                classificationID = value == null ? "" : value;
                return this;
            }

            public Builder setIsMuc(boolean value) {
                isMuc = value;
                return this;
            }

            /**
             * Each build makes a new property from the builder's current values, so one builder
             * can make several different properties.
             */
            public GroupProperty build() {
                return new GroupProperty(this);
            }
        }
    }
    /**
     * A file search: the words, the page (searchAfter cursor and pageSize), what is looked for
     * (resourceType 0 files, 1 folders; fileType; channel types; a parent folder), where (a group
     * sessionId, or a one-to-one chat by senderJid with onlyP2P), by whom (sendbyId), when
     * (startTime, endTime in ms), starred only, the archive status and the sort type.
     */
    public static final class FileSearchFilter {
        /**
         * Holds the builder itself rather than copies of its fields. Every getter reads the
         * builder live, so a builder setter called after build changes what this filter returns,
         * and filters built from one builder share their values.
         */
        private final Builder b;

        private FileSearchFilter(Builder b) {
            this.b = b;
        }

        public String getKeyWord() { return b.keyWord; }
        public String getSearchAfter() { return b.searchAfter; }
        public int getPageSize() { return b.pageSize; }
        public int getType() { return b.type; }
        public int getResourceType() { return b.resourceType; }
        public int getSortType() { return b.sortType; }
        public int getFileType() { return b.fileType; }
        public long getStartTime() { return b.startTime; }
        public long getEndTime() { return b.endTime; }
        public int getArchiveStatus() { return b.archiveStatus; }
        /**
         * An unmodifiable view of the builder's list: channel types added to the builder later
         * show up here too, while callers cannot change the list.
         */
        public java.util.List<Integer> getChannelTypeList() { return java.util.Collections.unmodifiableList(b.channelTypes); }
        public String getParentId() { return b.parentId; }
        public boolean getOnlyP2P() { return b.onlyP2P; }
        public String getSenderJid() { return b.senderJid; }
        public String getSessionId() { return b.sessionId; }
        public String getSendbyId() { return b.sendbyId; }
        public boolean isStarred() { return b.starred; }
        /**
         * eventId and eventSessionId default to empty, like every string of the filter.
         */
        public String getEventId() { return b.eventId; }
        public String getEventSessionId() { return b.eventSessionId; }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * Unset strings are empty and unset numbers 0, so an untouched builder yields empty
             * words, page size 0 and start and end times of 0.
             */
            private String keyWord = "";
            private String searchAfter = "";
            private int pageSize;
            private int type;
            private int resourceType;
            private int sortType;
            private int fileType;
            private long startTime;
            private long endTime;
            private int archiveStatus;
            private final java.util.List<Integer> channelTypes = new java.util.ArrayList<>();
            private String parentId = "";
            private boolean onlyP2P;
            private String senderJid = "";
            private String sessionId = "";
            private String sendbyId = "";
            private boolean starred;
            private String eventId = "";
            private String eventSessionId = "";

            /**
             * The builder has getters for several fields, so a caller can read back what it has
             * set before building.
             */
            public String getKeyWord() { return keyWord; }
            public Builder setKeyWord(String value) { keyWord = orEmpty(value); return this; }
            public Builder setSearchAfter(String value) { searchAfter = orEmpty(value); return this; }
            /**
             * Numbers are stored as given with no range check, so a start time after the end time
             * is kept as set.
             */
            public Builder setPageSize(int value) { pageSize = value; return this; }
            public int getType() { return type; }
            public Builder setType(int value) { type = value; return this; }
            public int getResourceType() { return resourceType; }
            public Builder setResourceType(int value) { resourceType = value; return this; }
            public Builder setSortType(int value) { sortType = value; return this; }
            public int getFileType() { return fileType; }
            public Builder setFileType(int value) { fileType = value; return this; }
            public long getStartTime() { return startTime; }
            public Builder setStartTime(long value) { startTime = value; return this; }
            public long getEndTime() { return endTime; }
            public Builder setEndTime(long value) { endTime = value; return this; }
            public Builder setArchiveStatus(int value) { archiveStatus = value; return this; }
            /**
             * Channel types accumulate; no setter replaces them.
             */
            public Builder addChannelType(int value) { channelTypes.add(value); return this; }
            /**
             * Appends each value in turn, after any already added.
             */
            public Builder addAllChannelType(Iterable<Integer> values) { for (Integer v : values) channelTypes.add(v); return this; }
            public Builder setParentId(String value) { parentId = orEmpty(value); return this; }
            public boolean getOnlyP2P() { return onlyP2P; }
            public Builder setOnlyP2P(boolean value) { onlyP2P = value; return this; }
            public String getSenderJid() { return senderJid; }
            public Builder setSenderJid(String value) { senderJid = orEmpty(value); return this; }
            public Builder setSessionId(String value) { sessionId = orEmpty(value); return this; }
            public Builder setSendbyId(String value) { sendbyId = orEmpty(value); return this; }
            public boolean isStarred() { return starred; }
            public Builder setStarred(boolean value) { starred = value; return this; }
            public Builder setEventId(String value) { eventId = orEmpty(value); return this; }
            public Builder setEventSessionId(String value) { eventSessionId = orEmpty(value); return this; }

            /**
             * Hands over this builder itself, not a copy.
             */
            public FileSearchFilter build() {
                return new FileSearchFilter(this);
            }
        }
    }

    /** One hit of a file search: a file (fileId) or a folder (folderId, folderName). */
    public static final class FileFilterSearchResult {
        private final String fileId;
        private final String folderId;
        private final String folderName;

        public FileFilterSearchResult(String fileId, String folderId, String folderName) {
            // Each null id or name becomes empty, so a caller can test with isEmpty and never
            // meets null.
            this.fileId = fileId == null ? "" : fileId;
            this.folderId = folderId == null ? "" : folderId;
            this.folderName = folderName == null ? "" : folderName;
        }

        public String getFileId() { return fileId; }
        public String getFolderId() { return folderId; }
        public String getFolderName() { return folderName; }
    }

    /** A page of a file search: its hits, how many there are in all, and the cursor of the next page (empty at the end). */
    public static final class FileFilterSearchResults {
        private final java.util.List<FileFilterSearchResult> results;
        private final int totalSize;
        private final String searchAfter;

        public FileFilterSearchResults(java.util.List<FileFilterSearchResult> results, int totalSize, String searchAfter) {
            // A null list becomes the shared empty list, which cannot be changed; a given list is
            // kept as passed.
            this.results = results == null ? java.util.Collections.emptyList() : results;
            this.totalSize = totalSize;
            // Null becomes empty, so an empty cursor is what marks the last page.
            this.searchAfter = searchAfter == null ? "" : searchAfter;
        }

        public java.util.List<FileFilterSearchResult> getSearchResultList() { return results; }
        public int getTotalSize() { return totalSize; }
        public String getSearchAfter() { return searchAfter; }
    }

    /**
     * An outside storage's change to a chat's files: the action (0 rename, 1 delete, 3 add, 7 edit,
     * 15 move), the node type (1 file, 2 folder), the node's id and name, and for a move the new
     * (parentId) and the old (originalParentId) folder.
     */
    public static final class FileEventInfoRsp {
        private final String sessionId;
        private final int action;
        private final int nodetype;
        private final String fileId;
        private final String name;
        private final String parentId;
        private final String originalParentId;

        public FileEventInfoRsp(String sessionId, int action, int nodetype, String fileId, String name, String parentId, String originalParentId) {
            // Every string field maps null to empty, so an id the sender left out reads as empty
            // rather than null; the codes are stored as given and not checked.
            this.sessionId = sessionId == null ? "" : sessionId;
            this.action = action;
            this.nodetype = nodetype;
            this.fileId = fileId == null ? "" : fileId;
            this.name = name == null ? "" : name;
            this.parentId = parentId == null ? "" : parentId;
            this.originalParentId = originalParentId == null ? "" : originalParentId;
        }

        public String getSessionId() { return sessionId; }
        public int getAction() { return action; }
        public int getNodetype() { return nodetype; }
        public String getFileId() { return fileId; }
        public String getName() { return name; }
        public String getParentId() { return parentId; }
        public String getOriginalParentId() { return originalParentId; }
    }
    /** How long a chat keeps its messages: years, months and days. */
    public static final class LocalStorageTimeInterval {
        private final int year;
        private final int month;
        private final int day;

        /**
         * Stored as given: the three parts are not normalized or checked, so 0 years and 14 months
         * stays as it is.
         */
        public LocalStorageTimeInterval(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() { return year; }
        public int getMonth() { return month; }
        public int getDay() { return day; }
    }
    /**
     * A reminder of a message: the chat (session), the message (msgId, and svrTime, its time on the
     * server), when it fires (expiry, ms) and how far that is (timeout, seconds: negative once
     * past), the user's note, and how the message stands (messageStatus: 0 unknown, 1 shown,
     * 10 failed, 20 chat not found, 100 being looked up).
     */
    public static final class ReminderInfo {
        private final String session;
        private final String msgId;
        private final long svrTime;
        private final long expiry;
        private final int timeout;
        private final String note;
        private final int messageStatus;

        public ReminderInfo(String session, String msgId, long svrTime, long expiry, int timeout, String note, int messageStatus) {
            // Null strings become empty; the times, timeout and status are stored as given, so a
            // negative timeout passes through.
            this.session = session == null ? "" : session;
            this.msgId = msgId == null ? "" : msgId;
            this.svrTime = svrTime;
            this.expiry = expiry;
            this.timeout = timeout;
            this.note = note == null ? "" : note;
            this.messageStatus = messageStatus;
        }

        public String getSession() { return session; }
        public String getMsgId() { return msgId; }
        public long getSvrTime() { return svrTime; }
        public long getExpiry() { return expiry; }
        public int getTimeout() { return timeout; }
        public String getNote() { return note; }
        public int getMessageStatus() { return messageStatus; }
    }

    /** The result of reading a link's page for its preview: the chat and message (by guid) that hold the link. */
    public static final class CrawlLinkResponse {
        private final String sessionId;
        private final String msgGuid;

        public CrawlLinkResponse(String sessionId, String msgGuid) {
            // Both ids map null to empty.
            this.sessionId = sessionId == null ? "" : sessionId;
            this.msgGuid = msgGuid == null ? "" : msgGuid;
        }

        public String getSessionId() { return sessionId; }
        public String getMsgGuid() { return msgGuid; }
    }
    /** One entry of the chat list's top panel as the messenger stores it: its name, place and whether it is hidden. */
    public static final class ChatToolbarSetting {
        private final String name;
        private final int index;
        private final boolean isHidden;

        /**
         * Copies from the builder, so the setting is fixed once built.
         */
        private ChatToolbarSetting(Builder b) {
            name = b.name;
            index = b.index;
            isHidden = b.isHidden;
        }

        public String getName() { return name; }
        public int getIndex() { return index; }
        public boolean getIsHidden() { return isHidden; }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * The name starts empty, the index 0 and hidden false until set.
             */
            private String name = "";
            private int index;
            private boolean isHidden;

            public Builder setName(String value) {
                name = value == null ? "" : value;
                return this;
            }

            public Builder setIndex(int value) {
                index = value;
                return this;
            }

            public Builder setIsHidden(boolean value) {
                isHidden = value;
                return this;
            }

            /**
             * Each build makes a new setting from the current values.
             */
            public ChatToolbarSetting build() {
                return new ChatToolbarSetting(this);
            }
        }
    }

    /**
     * A shortcut of the chat compose box as the user's settings keep it: its id (a built-in
     * shortcut's key, or a chat app's), whether it is built in, and whether the user hid it.
     */
    public static final class CustomizedComposeShortcutItem {
        private final String shortcutId;
        private final boolean isInternal;
        private final boolean isHide;

        /**
         * Copies from the builder; the item stays fixed afterwards.
         */
        private CustomizedComposeShortcutItem(Builder b) {
            shortcutId = b.shortcutId;
            isInternal = b.isInternal;
            isHide = b.isHide;
        }

        public String getShortcutId() { return shortcutId; }
        public boolean getIsInternal() { return isInternal; }
        public boolean getIsHide() { return isHide; }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * Defaults: an empty id, not built in, not hidden.
             */
            private String shortcutId = "";
            private boolean isInternal;
            private boolean isHide;

            public Builder setShortcutId(String value) {
                shortcutId = value == null ? "" : value;
                return this;
            }

            public Builder setIsInternal(boolean value) {
                isInternal = value;
                return this;
            }

            public Builder setIsHide(boolean value) {
                isHide = value;
                return this;
            }

            public CustomizedComposeShortcutItem build() {
                return new CustomizedComposeShortcutItem(this);
            }
        }
    }

    /** The user's compose-box shortcuts, in the order the user gave them. */
    public static final class ChatAppsCustomizedComposeShortcuts {
        private final java.util.List<CustomizedComposeShortcutItem> items;

        private ChatAppsCustomizedComposeShortcuts(Builder b) {
            // Copies the builder's items into an unmodifiable list: later builder additions do not
            // reach a built object, and any change through getCustomizedComposeShortcutsList
            // throws UnsupportedOperationException.
            items = java.util.Collections.unmodifiableList(new java.util.ArrayList<>(b.items));
        }

        public java.util.List<CustomizedComposeShortcutItem> getCustomizedComposeShortcutsList() { return items; }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final java.util.List<CustomizedComposeShortcutItem> items = new java.util.ArrayList<>();

            /**
             * Appends in iteration order, which becomes the order of the list.
             */
            public Builder addAllCustomizedComposeShortcuts(Iterable<? extends CustomizedComposeShortcutItem> values) {
                for (CustomizedComposeShortcutItem item : values) {
                    items.add(item);
                }
                return this;
            }

            /**
             * Each build copies the items collected so far, so one builder can give successive
             * lists that grow.
             */
            public ChatAppsCustomizedComposeShortcuts build() {
                return new ChatAppsCustomizedComposeShortcuts(this);
            }
        }
    }

    /** A user as a message names them: the JID and the display name. */
    public static final class BuddyUserInfo {
        private final String jid;
        private final String displayName;

        /**
         * Copies from the builder; jid and name are never null, since the builder starts them
         * empty and maps null to empty.
         */
        private BuddyUserInfo(Builder b) {
            jid = b.jid;
            displayName = b.displayName;
        }

        public String getJid() { return jid; }
        public String getDisplayName() { return displayName; }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String jid = "";
            private String displayName = "";

            public Builder setJid(String value) {
                jid = value == null ? "" : value;
                return this;
            }

            public Builder setDisplayName(String value) {
                displayName = value == null ? "" : value;
                return this;
            }

            public BuddyUserInfo build() {
                return new BuddyUserInfo(this);
            }
        }
    }

    /**
     * A channel event as the native layer tells it (here, a join request): the channel, the message
     * that holds it, who acted, the request's time, the server's time and the previous message's time.
     */
    public static final class GroupCallBackInfo {
        private final String groupID;
        private final String msgID;
        private final BuddyUserInfo actionOwner;
        private final long tm;
        private final long tmServerside;
        private final long prevMsgtime;

        /**
         * Copies from the builder; actionOwner alone can be null, when setActionOwner was never
         * called or was given null.
         */
        private GroupCallBackInfo(Builder b) {
            groupID = b.groupID;
            msgID = b.msgID;
            actionOwner = b.actionOwner;
            tm = b.tm;
            tmServerside = b.tmServerside;
            prevMsgtime = b.prevMsgtime;
        }

        public String getGroupID() { return groupID; }
        public String getMsgID() { return msgID; }
        public BuddyUserInfo getActionOwner() { return actionOwner; }
        public long getTm() { return tm; }
        public long getTmServerside() { return tmServerside; }
        public long getPrevMsgtime() { return prevMsgtime; }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * The ids start empty and the three times 0 until set.
             */
            private String groupID = "";
            private String msgID = "";
            private BuddyUserInfo actionOwner;
            private long tm;
            private long tmServerside;
            private long prevMsgtime;

            public Builder setGroupID(String value) {
                groupID = value == null ? "" : value;
                return this;
            }

            public Builder setMsgID(String value) {
                msgID = value == null ? "" : value;
                return this;
            }

            /**
             * Stores the owner as given, null included.
             */
            public Builder setActionOwner(BuddyUserInfo value) {
                actionOwner = value;
                return this;
            }

            public Builder setTm(long value) {
                tm = value;
                return this;
            }

            public Builder setTmServerside(long value) {
                tmServerside = value;
                return this;
            }

            public Builder setPrevMsgtime(long value) {
                prevMsgtime = value;
                return this;
            }

            /**
             * Each build gives a new info from the builder's values at that moment.
             */
            public GroupCallBackInfo build() {
                return new GroupCallBackInfo(this);
            }
        }
    }
}
