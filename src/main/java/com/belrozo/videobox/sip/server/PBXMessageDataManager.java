/*
 * Keeps one process-wide instance, made when the class loads, which holds the phone message data
 * once setMessageDataAPI is called. Until then getMessageDataAPI returns null, so callers must
 * check it before asking about contacts.
 */
package com.belrozo.videobox.sip.server;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The phone system's text messages: its data, once the phone account has signed in (null before). */
public class PBXMessageDataManager {
    private static final PBXMessageDataManager instance = new PBXMessageDataManager();
    private MessageDataAPI messageDataAPI;

    /** The phone account's message data: which jids are phone contacts. */
    public static class MessageDataAPI {
        /**
         * A concurrent set, so contacts can be added and checked from different threads without
         * locking; null jids are ignored on both sides.
         */
        private final Set<String> pbxContacts = ConcurrentHashMap.newKeySet();

        public void addPbxContact(String jid) {
            if (jid != null) {
                pbxContacts.add(jid);
            }
        }

        public boolean isPbxContact(String jid) {
            return jid != null && pbxContacts.contains(jid);
        }
    }

    public static PBXMessageDataManager getInstance() {
        return instance;
    }

    public MessageDataAPI getMessageDataAPI() {
        return messageDataAPI;
    }

    public void setMessageDataAPI(MessageDataAPI api) {
        messageDataAPI = api;
    }
}
