package com.belrozo.videobox.ptapp.mm;

/** A change made to a group chat: which group, and who made it. */
public class GroupAction {
    private final String groupId;
    private final String actionOwnerId;

    public GroupAction(String groupId, String actionOwnerId) {
        this.groupId = groupId;
        this.actionOwnerId = actionOwnerId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getActionOwnerId() {
        return actionOwnerId;
    }
}
