/*
 * A group chat holding its id, its channel and public flags, an optional GroupProperty and its
 * members' names. Name, description and classification are read from the property, with fallbacks
 * when it is null. getGroupDisplayName shows the property's name when set and otherwise joins
 * every member's name through getChatTopicDisplayNameListHelper.
 */
package com.belrozo.videobox.ptapp.mm;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

/** A group chat as the native messenger reports it: a channel (room) or not, public or private. */
public class ZoomGroup {
    private final String groupId;
    /**
     * Not final: setGroupProperty can turn it on, and nothing here turns it off.
     */
    private boolean room;
    private IMProtos.GroupProperty groupProperty;
    private final List<String> memberNames = new ArrayList<>();
    /**
     * Final, unlike room, so a group that becomes a room keeps the public flag it was built with.
     */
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

    /** The group's settings; a group converted to a channel (not a MUC) becomes a room. */
    public IMProtos.GroupProperty getGroupProperty() {
        return groupProperty;
    }

    public void setGroupProperty(IMProtos.GroupProperty property) {
        groupProperty = property;
        // A non-MUC property sets room to true. A MUC or null property leaves room as it was, so
        // once true it stays true.
        if (property != null && !property.getIsMuc()) {
            room = true;
        }
    }

    /** The members' names, in the order the native layer lists them. */
    public void setMemberNames(List<String> names) {
        // Clears first, so a null list leaves the group with no member names rather than the old
        // ones. The names are copied, so later changes to the caller's list do not reach the
        // group.
        memberNames.clear();
        if (names != null) {
            memberNames.addAll(names);
        }
    }

    public String getGroupDesc() {
        // Empty text without a property; with one, whatever its getDesc returns.
        return groupProperty == null ? "" : groupProperty.getDesc();
    }

    public String getGroupClassificationID() {
        return groupProperty == null ? "" : groupProperty.getClassificationID();
    }

    /** Whether someone has named the group. */
    public boolean hasChatTopic() {
        return groupProperty != null && !TextUtils.isEmpty(groupProperty.getName());
    }

    /** The name someone gave the group, or null when it has none. */
    public String getGroupName() {
        return groupProperty == null ? null : groupProperty.getName();
    }

    /** The group's name, or its members' names when it has none. */
    public String getGroupDisplayName(Context context) {
        // Passing the member count as max shows every name, so the ellipsis never appears here.
        return hasChatTopic() ? groupProperty.getName() : getChatTopicDisplayNameListHelper(true, memberNames.size());
    }

    /**
     * The names of up to max members, comma separated; with more members than that and
     * withMore, the list ends with the ellipsis.
     */
    public String getChatTopicDisplayNameListHelper(boolean withMore, int max) {
        // Clamps max to between 0 and the member count. With members A, B and C and withMore, max
        // 2 gives "A, B, …" and max 5 gives "A, B, C". A negative max gives ", …".
        int count = Math.min(Math.max(max, 0), memberNames.size());
        String names = TextUtils.join(", ", memberNames.subList(0, count));
        return withMore && memberNames.size() > count ? names + ", \u2026" : names;
    }
}
