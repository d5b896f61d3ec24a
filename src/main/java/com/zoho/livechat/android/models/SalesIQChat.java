/*
 * A mutable record of one chat: the constructors set its ids, start time, status and type, and
 * every other field keeps Java's default (null, 0 or false) until its setter runs. A few methods
 * derive answers from fields: isClosed from status, canShowQueue from the position that
 * setQueueData reads out of the queue map, and getLastMessageContentForCall from the last message
 * or the call's media. ChatType turns type numbers and names into kinds, while Extras and Media
 * are nested holders.
 */
package com.zoho.livechat.android.models;

/**
 * One chat of the widget: its conversation id (set once the server gives one), chat id, the
 * visitor's id, the time it began, its status and type.
 */
public class SalesIQChat {
    /**
     * Of these, only convID through type are set by a constructor; the rest stay null or 0 until
     * set.
     */
    private String convID;
    private String chid;
    /**
     * visitorid, intime and type have no setters, so they keep their constructor values for the
     * object's life.
     */
    private String visitorid;
    private long intime;
    private int status;
    private int type;
    private String draft;
    private long queueStartTime;
    private int queuePosition;
    private int queueEndTime;
    private String rchatid;
    private String attenderid;
    private String attenderName;
    private String attenderImgkey;

    /** What a chat is: a text chat or a call; a chat's type number is the kind's ordinal. */
    public enum ChatType {
        /**
         * The order fixes the ordinals: Chat is 0 and Call is 1, so reordering changes what stored
         * type numbers mean.
         */
        Chat,
        Call;

        /** The kind that a type number stands for; an unknown number is a text chat. */
        public static ChatType of(int type) {
            ChatType[] kinds = values();
            // Checked before indexing: type 1 gives Call, while -1 or 2 fall back to Chat rather
            // than throwing.
            return type >= 0 && type < kinds.length ? kinds[type] : Chat;
        }

        /** The kind a push names ("chat", "call", in any case); another name is a text chat. */
        public static ChatType from(String name) {
            for (ChatType kind : values()) {
                // A null name matches no kind, since equalsIgnoreCase(null) is false, so it also
                // gives Chat.
                if (kind.name().equalsIgnoreCase(name)) {
                    return kind;
                }
            }
            return Chat;
        }
    }

    public SalesIQChat(String chid, String visitorid, long intime, int status, int type) {
        // Chains to the full constructor with convID null; setConvID can fill it later.
        this(null, chid, visitorid, intime, status, type);
    }

    public SalesIQChat(String convID, String chid, String visitorid, long intime, int status, int type) {
        this.convID = convID;
        this.chid = chid;
        this.visitorid = visitorid;
        this.intime = intime;
        this.status = status;
        this.type = type;
    }

    public String getConvID() {
        return convID;
    }

    /**
     * Both ids have setters, so code that keys on convID or chid must read them afresh.
     */
    public void setConvID(String convID) {
        this.convID = convID;
    }

    public String getChid() {
        return chid;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public String getVisitorid() {
        return visitorid;
    }

    public long getIntime() {
        return intime;
    }

    /**
     * The raw number; isClosed reads it live, with 4 meaning ended.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * ChatType.of(getType()) turns this into a kind.
     */
    public int getType() {
        return type;
    }

    /** The text the visitor left typed in the chat's input. */
    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        // null clears the draft; getDraft returns null until this runs.
        this.draft = draft;
    }

    /** When the chat joined the queue of waiting chats (ms). */
    public long getQueueStartTime() {
        return queueStartTime;
    }

    public void setQueueStartTime(long queueStartTime) {
        this.queueStartTime = queueStartTime;
    }

    /** How many chats wait before this one. */
    public int getQueuePosition() {
        // Holds whatever setQueuePosition or setQueueData stored last.
        return queuePosition;
    }

    public void setQueuePosition(int queuePosition) {
        // A value of 0 or less makes canShowQueue false.
        this.queuePosition = queuePosition;
    }

    /** The seconds that each chat ahead in the queue is expected to take. */
    public int getQueueEndTime() {
        return queueEndTime;
    }

    public void setQueueEndTime(int queueEndTime) {
        this.queueEndTime = queueEndTime;
    }

    /** The id the chat's routing gave it, when it was handed to an operator. */
    public String getRchatid() {
        return rchatid;
    }

    public void setRchatid(String rchatid) {
        this.rchatid = rchatid;
    }

    /** The id of the operator or bot attending the chat, or null while nobody attends it. */
    public String getAttenderid() {
        return attenderid;
    }

    public void setAttenderid(String attenderid) {
        // The attender's id, name and image key are set one by one, so a new attender needs all
        // three setters or old values remain.
        this.attenderid = attenderid;
    }

    /** The name the attender is shown with. */
    public String getAttenderName() {
        return attenderName;
    }

    public void setAttenderName(String attenderName) {
        this.attenderName = attenderName;
    }

    /** The key of the attender's image. */
    public String getAttenderImgkey() {
        return attenderImgkey;
    }

    public void setAttenderImgkey(String attenderImgkey) {
        this.attenderImgkey = attenderImgkey;
    }

    /**
     * false by default, so calls stay off until set true.
     */
    private boolean callEnabledForAttender;

    /** Whether the visitor may call the chat's attender. */
    public boolean isCallEnabledForAttender() {
        return callEnabledForAttender;
    }

    public void setCallEnabledForAttender(boolean callEnabledForAttender) {
        this.callEnabledForAttender = callEnabledForAttender;
    }

    private Extras extras;

    /** What the chat carries beyond its record: its attributes (the image shown for it). */
    public Extras getExtras() {
        // Returns the stored Extras itself, so changes made through it show in this chat; null
        // until setExtras.
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    /** A chat's extras: the attributes it is shown with. */
    public static class Extras {
        private Attributes attributes;

        /**
         * attributes may be null; the constructor stores whatever it gets.
         */
        public Extras(Attributes attributes) {
            this.attributes = attributes;
        }

        public Attributes getAttributes() {
            return attributes;
        }

        public void setAttributes(Attributes attributes) {
            this.attributes = attributes;
        }

        /** The attributes a chat is shown with: the image (a key or address) for it. */
        public static class Attributes {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /** The name the chat is shown with, as the app set it (URL-encoded), or null. */
            public String name;
        }

        /** A call's own attributes: the name the call is shown with, or null. */
        private Attributes call;

        /**
         * call is a second Attributes, separate from attributes; either may be null.
         */
        public void setCall(Attributes call) {
            this.call = call;
        }

        public Attributes getCall() {
            return call;
        }
    }

    private String question;
    private String deptid;
    private String departmentName;
    private boolean isTriggeredChat;
    private long lastmsgtime;
    private boolean isBotAttender;
    /**
     * timerStartTime is a String and timerEndTime a boxed Long, so each needs its own parsing and
     * null check.
     */
    private String timerStartTime;
    private long waitingTimerStartTime;
    private Long timerEndTime;

    /** The visitor's first question, kept until the chat is started with it. */
    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /** The id of the department the chat is routed to. */
    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        // Department id and name are set apart; nothing here keeps them in step.
        this.deptid = deptid;
    }

    /** The name of the department the chat is routed to. */
    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /** The chat was opened by a trigger (the app's proactive message) rather than by the visitor. */
    public boolean isTriggeredChat() {
        return isTriggeredChat;
    }

    public void setTriggeredChat(boolean triggeredChat) {
        this.isTriggeredChat = triggeredChat;
    }

    /** When the chat's newest message was written (ms). */
    public long getLastmsgtime() {
        return lastmsgtime;
    }

    public void setLastmsgtime(long lastmsgtime) {
        // 0 until set; nothing here updates it when lastMessage changes.
        this.lastmsgtime = lastmsgtime;
    }

    /** The chat is attended by a bot rather than an operator. */
    public boolean isBotAttender() {
        return isBotAttender;
    }

    public void setBotAttender(boolean botAttender) {
        // Independent of attenderid; nothing checks that the two agree.
        this.isBotAttender = botAttender;
    }

    /** When the attended chat's end timer began (ms, as the server writes it), or null while none runs. */
    public String getTimerStartTime() {
        return timerStartTime;
    }

    public void setTimerStartTime(String timerStartTime) {
        this.timerStartTime = timerStartTime;
    }

    /** When the chat began waiting for an operator of its offline department (ms); 0 while it does not wait. */
    public long getWaitingTimerStartTime() {
        return waitingTimerStartTime;
    }

    public void setWaitingTimerStartTime(long waitingTimerStartTime) {
        this.waitingTimerStartTime = waitingTimerStartTime;
    }

    /** When the attended chat's end timer ends it (ms), or null while none runs. */
    public Long getTimerEndTime() {
        return timerEndTime;
    }

    public void setTimerEndTime(Long timerEndTime) {
        // null is allowed, since the field is a boxed Long.
        this.timerEndTime = timerEndTime;
    }

    /** A chat that has ended (status 4). */
    public boolean isClosed() {
        // Reads the current status each time: 4 gives true, 3 or 5 false.
        return status == 4;
    }

    private int unreadCount;

    /** The chat's messages the visitor has not read yet. */
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Wildcard types, so keys and values can only be read as Object.
     */
    private java.util.Map<?, ?> queueData;

    /** The chat's last queue push while it waits, or null. */
    public java.util.Map<?, ?> getQueueData() {
        return queueData;
    }

    /** Keeps the chat's queue push; its "current_position" is the chat's place in the queue. */
    public void setQueueData(java.util.Map<?, ?> queueData) {
        // A null map is stored first, then throws NullPointerException at get.
        this.queueData = queueData;
        // Overwrites queuePosition, so a value from setQueuePosition is lost; whatever
        // LiveChatUtil.getInteger makes of the entry, a missing one included, becomes the
        // position.
        this.queuePosition = com.zoho.livechat.android.utils.LiveChatUtil.getInteger(queueData.get("current_position"));
    }

    /** Whether the chat's place in the queue is known, so that its estimated wait can be shown. */
    public boolean canShowQueue() {
        // Only a positive position counts: 0, the default, and negatives hide the wait, while 3
        // shows it.
        return queuePosition > 0;
    }

    /**
     * missedTime and chatLastInitiatedTime are boxed, so null means never set, unlike the long
     * fields that start at 0.
     */
    private Long missedTime;
    private Long chatLastInitiatedTime;
    private String statusKey;
    private int remainingTime;
    private com.zoho.livechat.android.modules.messages.domain.entities.Message lastMessage;
    private String visitid;
    private Media media;

    /** When the chat was last left unanswered (ms), or null. */
    public Long getMissedTime() {
        return missedTime;
    }

    public void setMissedTime(Long missedTime) {
        this.missedTime = missedTime;
    }

    /** When the visitor last started the chat or call (ms), or null. */
    public Long getChatLastInitiatedTime() {
        return chatLastInitiatedTime;
    }

    public void setChatLastInitiatedTime(Long chatLastInitiatedTime) {
        this.chatLastInitiatedTime = chatLastInitiatedTime;
    }

    /** The server's word for the chat's state ("open", "missed", ...). */
    public String getStatusKey() {
        return statusKey;
    }

    public void setStatusKey(String statusKey) {
        // Independent of the numeric status; isClosed never looks at it.
        this.statusKey = statusKey;
    }

    /** The minutes left before the attended chat's end timer ends it; 0 while none runs. */
    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        // Not tied to timerEndTime; setting one leaves the other unchanged.
        this.remainingTime = remainingTime;
    }

    /** The chat's newest message, or null. */
    public com.zoho.livechat.android.modules.messages.domain.entities.Message getLastMessage() {
        return lastMessage;
    }

    /**
     * Takes effect at once in getLastMessageContentForCall, which reads this before media.
     */
    public void setLastMessage(com.zoho.livechat.android.modules.messages.domain.entities.Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** The number the visitor's visit is known by, shown before an ended chat's question. */
    public String getVisitid() {
        return visitid;
    }

    public void setVisitid(String visitid) {
        this.visitid = visitid;
    }

    /** A call's media: how the call went; null for text chats. */
    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    /** A call's media: how the call went. */
    public static class Media {
        /**
         * Only ANSWERED, MISSED and CANCELLED get their own text in getLastMessageContentForCall;
         * the other states share one.
         */
        public enum Status { INITIATED, ANSWERED, MISSED, CANCELLED, ENDED, CONNECTED, INVITED, ACCEPTED }

        /** Who is on the call's side of the media: an operator or the visitor. */
        public enum UserType { OPERATOR, VISITOR }

        /**
         * final, so a call's new state needs a new Media passed to setMedia.
         */
        private final Status status;

        public Media(Status status) {
            // A null status is accepted and then falls to the default text.
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    /**
     * What a call row says under its name: the call's last message when it has one, else how the
     * call went (answered, missed, cancelled, or just "Call").
     */
    public String getLastMessageContentForCall(android.content.Context context) {
        // A message with null content is passed over and the call state decides; an empty string
        // still counts and is returned.
        if (lastMessage != null && lastMessage.getContent() != null) {
            return lastMessage.getContent();
        }
        // No media means no state, which, like INITIATED or ENDED, ends in the chat_call_ongoing
        // text.
        Media.Status callStatus = media != null ? media.getStatus() : null;
        // A string resource id, resolved once at the end.
        int text;
        if (callStatus == Media.Status.ANSWERED) {
            text = com.zoho.livechat.android.R.string.chat_call_answered;
        } else if (callStatus == Media.Status.MISSED) {
            text = com.zoho.livechat.android.R.string.chat_call_missed;
        } else if (callStatus == Media.Status.CANCELLED) {
            text = com.zoho.livechat.android.R.string.chat_call_cancelled;
        } else {
            text = com.zoho.livechat.android.R.string.chat_call_ongoing;
        }
        // Resolved through the given context, so the text follows its locale.
        return context.getString(text);
    }

    /** When the chat ended (ms since the epoch); 0 while it has not ended. */
    private long chatEndTime;

    public long getChatEndTime() {
        return chatEndTime;
    }

    public void setChatEndTime(long chatEndTime) {
        // 0 until set; nothing here ties it to status 4 or isClosed.
        this.chatEndTime = chatEndTime;
    }

    /** The visitor's rating of the chat: 1 sad, 2 neutral, 3 happy; 0 while not rated. */
    private int rating;

    /** The visitor's written feedback on the chat, if any. */
    private String feedback;

    public int getRating() {
        return rating;
    }

    /**
     * Stored as given; values outside 0 to 3 are not rejected.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getFeedback() {
        return feedback;
    }

    /**
     * null clears the feedback.
     */
    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
