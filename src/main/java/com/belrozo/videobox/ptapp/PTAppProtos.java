/*
 * Request types are built with builders whose setters turn null into an empty string, and
 * ProtoBytes.bytes writes them out with empty strings and zero numbers left out, so the reader
 * sees its own defaults. Reply types are plain value objects. The ones that arrive as bytes are
 * decoded by a loop that reads tags until readTag returns 0, takes the field number from tag >>> 3
 * and skips any other field. FileStorageBaseResult is the part every reply carries, and each
 * result class holds one.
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
import static com.belrozo.videobox.ptapp.ProtoBytes.orEmpty;

/**
 * The messages of the app's file storage service (a chat's outside storage, such as SharePoint)
 * with the native layer: requests go out as protobuf bytes, results come back through
 * EmbeddedFileIntegrationUICallback. Field numbers are given at each message.
 */
public final class PTAppProtos {

    private PTAppProtos() {
    }

    /** What every storage reply carries: the request id, its code (0 for success), an error text and an OAuth link to sign in with. */
    public static final class FileStorageBaseResult {
        private final String reqId;
        private final long retCode;
        private final String errorMessage;
        private final String oauthLink;

        /**
         * Null strings become empty, so a caller can test getErrorMessage().isEmpty() or
         * getOauthLink().isEmpty() without a null check; retCode is kept as given.
         */
        public FileStorageBaseResult(String reqId, long retCode, String errorMessage, String oauthLink) {
            this.reqId = orEmpty(reqId);
            this.retCode = retCode;
            this.errorMessage = orEmpty(errorMessage);
            this.oauthLink = orEmpty(oauthLink);
        }

        public String getReqId() {
            return reqId;
        }

        public long getRetCode() {
            return retCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getOauthLink() {
            return oauthLink;
        }
    }

    /** A delete request: 1 imChannelId, 2 nodeId. */
    public static final class FileStorageDeleteFileParam {
        private final String imChannelId;
        private final String nodeId;

        /**
         * Takes the builder's current values; the builder stays usable, and later changes to it do
         * not reach this request.
         */
        private FileStorageDeleteFileParam(Builder b) {
            imChannelId = b.imChannelId;
            nodeId = b.nodeId;
        }

        public String getImChannelId() {
            return imChannelId;
        }

        public String getNodeId() {
            return nodeId;
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                // An empty id is left out: a request with only node id "n1" holds just field 2,
                // and a reader sees imChannelId as empty.
                if (!imChannelId.isEmpty()) out.writeString(1, imChannelId);
                if (!nodeId.isEmpty()) out.writeString(2, nodeId);
            });
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * Defaults are empty, never null, which toByteArray relies on when it calls isEmpty().
             */
            private String imChannelId = "";
            private String nodeId = "";

            public Builder setImChannelId(String value) {
                imChannelId = orEmpty(value);
                return this;
            }

            public Builder setNodeId(String value) {
                nodeId = orEmpty(value);
                return this;
            }

            public FileStorageDeleteFileParam build() {
                return new FileStorageDeleteFileParam(this);
            }
        }
    }

    /** A share-info request: 1 sourceImChannelId, 2 nodeId, 3 targetImChannelId. */
    public static final class FileStorageGetShareInfoParam {
        private final String sourceImChannelId;
        private final String nodeId;
        private final String targetImChannelId;

        private FileStorageGetShareInfoParam(Builder b) {
            sourceImChannelId = b.sourceImChannelId;
            nodeId = b.nodeId;
            targetImChannelId = b.targetImChannelId;
        }

        public String getSourceImChannelId() {
            return sourceImChannelId;
        }

        public String getNodeId() {
            return nodeId;
        }

        public String getTargetImChannelId() {
            return targetImChannelId;
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                if (!sourceImChannelId.isEmpty()) out.writeString(1, sourceImChannelId);
                if (!nodeId.isEmpty()) out.writeString(2, nodeId);
                // Fields are written in number order, and each is independent, so any of the three
                // may be left out.
                if (!targetImChannelId.isEmpty()) out.writeString(3, targetImChannelId);
            });
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String sourceImChannelId = "";
            private String nodeId = "";
            private String targetImChannelId = "";

            public Builder setSourceImChannelId(String value) {
                sourceImChannelId = orEmpty(value);
                return this;
            }

            public Builder setNodeId(String value) {
                nodeId = orEmpty(value);
                return this;
            }

            public Builder setTargetImChannelId(String value) {
                targetImChannelId = orEmpty(value);
                return this;
            }

            public FileStorageGetShareInfoParam build() {
                return new FileStorageGetShareInfoParam(this);
            }
        }
    }

    /** The root folder of a chat's storage: 1 rootNodeId. */
    public static final class FileStorageRootNodeInfo {
        private final String rootNodeId;

        public FileStorageRootNodeInfo(String rootNodeId) {
            // Null becomes empty, so toByteArray and parseFrom treat a missing id and an empty one
            // alike.
            this.rootNodeId = orEmpty(rootNodeId);
        }

        public String getRootNodeId() {
            return rootNodeId;
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                if (!rootNodeId.isEmpty()) out.writeString(1, rootNodeId);
            });
        }

        /**
         * The tag's upper bits are the field number, so tag >>> 3 equal to 1 is rootNodeId, and
         * every other field is skipped by its wire type. If field 1 comes twice the last value
         * wins; with no field 1 the id stays empty.
         */
        public static FileStorageRootNodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                String id = "";
                int tag;
                // readTag returns 0 at the end of the input, which ends the loop.
                while ((tag = in.readTag()) != 0) {
                    if ((tag >>> 3) == 1) {
                        id = in.readString();
                    } else {
                        in.skipField(tag);
                    }
                }
                return new FileStorageRootNodeInfo(id);
            } catch (InvalidProtocolBufferException e) {
                // InvalidProtocolBufferException is itself an IOException, so it is rethrown as is
                // here before the wider catch below could wrap it a second time.
                throw e;
            } catch (IOException e) {
                // Other read failures are wrapped so that callers handle one checked exception
                // type.
                throw new InvalidProtocolBufferException(e);
            }
        }
    }

    /** The reply to a root-node request, for the chat sessionId. */
    public static final class FileStorageGetRootNodeInfoResult {
        private final FileStorageBaseResult baseResult;
        private final FileStorageRootNodeInfo rootNodeInfo;
        private final String sessionId;

        public FileStorageGetRootNodeInfoResult(FileStorageBaseResult baseResult, FileStorageRootNodeInfo rootNodeInfo, String sessionId) {
            this.baseResult = baseResult;
            // A missing root node becomes one with an empty id, so
            // getRootNodeInfo().getRootNodeId() needs no null check; baseResult is kept as given.
            this.rootNodeInfo = rootNodeInfo == null ? new FileStorageRootNodeInfo("") : rootNodeInfo;
            this.sessionId = orEmpty(sessionId);
        }

        public FileStorageBaseResult getBaseResult() {
            return baseResult;
        }

        public FileStorageRootNodeInfo getRootNodeInfo() {
            return rootNodeInfo;
        }

        public String getSessionId() {
            return sessionId;
        }
    }

    /** The reply to a share-info request. */
    public static final class FileStorageGetShareInfoResult {
        private final FileStorageBaseResult baseResult;

        public FileStorageGetShareInfoResult(FileStorageBaseResult baseResult) {
            // Only the common part of the reply is held.
            this.baseResult = baseResult;
        }

        public FileStorageBaseResult getBaseResult() {
            return baseResult;
        }
    }

    /** The reply to a supported-types request. */
    public static final class FileStorageSupportedTypeResult {
        private final FileStorageBaseResult baseResult;
        private final List<FileStorageData> supportedTypes;

        public FileStorageSupportedTypeResult(FileStorageBaseResult baseResult, List<FileStorageData> supportedTypes) {
            this.baseResult = baseResult;
            // Null becomes an immutable empty list. A list that is passed is kept as is, not
            // copied, so changes to it stay visible through getSupportedTypesList.
            this.supportedTypes = supportedTypes == null ? Collections.emptyList() : supportedTypes;
        }

        public FileStorageBaseResult getBaseResult() {
            return baseResult;
        }

        public List<FileStorageData> getSupportedTypesList() {
            return supportedTypes;
        }
    }

    /** The reply to a sign-in with a storage: result is whether it succeeded. */
    public static final class FileStorageAuthResult {
        private final boolean result;

        public FileStorageAuthResult(boolean result) {
            this.result = result;
        }

        public boolean getResult() {
            return result;
        }
    }

    /** One storage the account may use: 1 type, 2 name. */
    public static final class FileStorageData {
        private final int type;
        private final String name;

        public FileStorageData(int type, String name) {
            this.type = type;
            this.name = orEmpty(name);
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        /**
         * Writes the fields only, with no length prefix; callers wrap the result as a nested
         * message. A type of 0 and an empty name are left out and read back as the same defaults.
         */
        void writeTo(CodedOutputStream out) throws IOException {
            if (type != 0) out.writeInt32(1, type);
            if (!name.isEmpty()) out.writeString(2, name);
        }

        /**
         * Reads until the stream ends, so the stream must hold this one entry alone; parseFrom
         * below gives it a stream made from the nested bytes only.
         */
        static FileStorageData readFrom(CodedInputStream in) throws IOException {
            int type = 0;
            String name = "";
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    case 1: type = in.readInt32(); break;
                    case 2: name = in.readString(); break;
                    default: in.skipField(tag);
                }
            }
            return new FileStorageData(type, name);
        }
    }

    /** The cached supported storages: 1 supportedTypes, repeated. */
    public static final class FileStorageSupportedTypeFromCacheResult {
        private final List<FileStorageData> supportedTypes;

        public FileStorageSupportedTypeFromCacheResult(List<FileStorageData> supportedTypes) {
            this.supportedTypes = supportedTypes;
        }

        public List<FileStorageData> getSupportedTypesList() {
            return supportedTypes;
        }

        public byte[] toByteArray() {
            return bytes(out -> {
                // Each entry is written as its own length-delimited field 1. An entry with type 0
                // and an empty name still writes field 1 with zero length, so the number of
                // entries survives a round trip: two entries, one of them empty, parse back to
                // two.
                for (FileStorageData data : supportedTypes) {
                    out.writeByteArray(1, bytes(data::writeTo));
                }
            });
        }

        public static FileStorageSupportedTypeFromCacheResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                List<FileStorageData> list = new ArrayList<>();
                int tag;
                while ((tag = in.readTag()) != 0) {
                    if ((tag >>> 3) == 1) {
                        // The nested bytes get their own input stream, so FileStorageData.readFrom
                        // stops at the entry's end instead of reading on into the next one.
                        list.add(FileStorageData.readFrom(CodedInputStream.newInstance(in.readByteArray())));
                    } else {
                        in.skipField(tag);
                    }
                }
                // Entries keep wire order; with no field 1 at all the list is empty, never null.
                return new FileStorageSupportedTypeFromCacheResult(list);
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }
    }
}
