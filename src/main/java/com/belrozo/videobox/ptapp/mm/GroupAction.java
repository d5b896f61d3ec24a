/*
 * Records which group changed and who changed it, both fixed at construction. It also carries an
 * action type and a flag set through setAction, which returns this so it can be chained onto the
 * constructor.
 */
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
    /**
     * These stay 0 and false until setAction is called.
     */
    private int actionType;
    private boolean meInBuddies;

    /** What was done to the group (4: members were added). */
    public int getActionType() {
        return actionType;
    }

    /** Whether the user is among the members the action was about. */
    public boolean isMeInBuddies() {
        return meInBuddies;
    }

    /**
     * Sets both values together, e.g. setAction(4, true) for members added with the user among
     * them.
     */
    public GroupAction setAction(int actionType, boolean meInBuddies) {
        this.actionType = actionType;
        this.meInBuddies = meInBuddies;
        return this;
    }
}
