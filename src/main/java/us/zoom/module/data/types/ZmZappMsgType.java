package us.zoom.module.data.types;

/** The kinds of messages the in-meeting apps module takes (by ordinal). */
public enum ZmZappMsgType {
    /** Open the lobby of an app the user minimized. */
    OPEN_MINIMIZE_LOBBY_CONTEXT,
}
