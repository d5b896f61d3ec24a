package com.belrozo.videobox.ptapp.mm;

/** A group chat as the native messenger reports it: a channel (room) or not, public or private. */
public class ZoomGroup {
    private final String groupId;
    private final boolean room;
    private final boolean publicRoom;

    public ZoomGroup(String groupId, boolean room, boolean publicRoom) {
        this.groupId = groupId;
        this.room = room;
        this.publicRoom = publicRoom;
    }

    public String getGroupID() {
        return groupId;
    }

    public boolean isRoom() {
        return room;
    }

    public boolean isPublicRoom() {
        return publicRoom;
    }
}
