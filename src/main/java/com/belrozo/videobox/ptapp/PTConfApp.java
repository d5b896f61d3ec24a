/*
 * Holds flags for the meeting side of the app in plain fields, each read and written through its
 * own getter and setter. It also keeps two lists of movable meetings, which addTransferMeeting
 * fills and getTransferMeeting merges into a fresh arrTransferMeeting.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

/**
 * The app core's view of meetings (the native conf app): whether a call is going on and its
 * process runs, what the account allows (calling a room system, sharing the screen, moving
 * meetings between devices), and the meetings the user can move here.
 */
public class PTConfApp {
    private boolean activeCall;
    private boolean confProcessRunning;
    private boolean startVideoCallWithRoomSystemEnabled;
    private boolean shareScreenNeedDisabled;
    private boolean transferEnabled;
    private final List<MeetingInfoProtos.transferMeetingInfo> transferMeetings = new ArrayList<>();
    /**
     * Meetings added with withProcessor set, kept apart so that getTransferMeeting can leave them
     * out.
     */
    private final List<MeetingInfoProtos.transferMeetingInfo> processorMeetings = new ArrayList<>();

    public boolean hasActiveCall() {
        return activeCall;
    }

    /** Set when a meeting starts (with its process) and ends. */
    public void setActiveCall(boolean active, boolean processRunning) {
        // Both flags change together on every call; there is no setter for the process flag alone.
        activeCall = active;
        confProcessRunning = processRunning;
    }

    public boolean isConfProcessRunning() {
        return confProcessRunning;
    }

    public boolean isStartVideoCallWithRoomSystemEnabled() {
        return startVideoCallWithRoomSystemEnabled;
    }

    public void setStartVideoCallWithRoomSystemEnabled(boolean enabled) {
        startVideoCallWithRoomSystemEnabled = enabled;
    }

    public boolean isShareScreenNeedDisabled() {
        return shareScreenNeedDisabled;
    }

    public void setShareScreenNeedDisabled(boolean disabled) {
        shareScreenNeedDisabled = disabled;
    }

    public boolean isTransferMeetingEnabled() {
        return transferEnabled;
    }

    public void setTransferMeetingEnabled(boolean enabled) {
        transferEnabled = enabled;
    }

    /** A meeting of the user on another device, movable here; withProcessor for one on a companion (processor) device. */
    public void addTransferMeeting(MeetingInfoProtos.transferMeetingInfo info, boolean withProcessor) {
        (withProcessor ? processorMeetings : transferMeetings).add(info);
    }

    /**
     * The meetings that can be moved here, with those on companion devices when isAddProcessor;
     * null while transfer is off.
     */
    public MeetingInfoProtos.arrTransferMeeting getTransferMeeting(boolean isAddProcessor) {
        // Stored meetings are kept but not returned while transfer is off; turning transfer back
        // on returns them again.
        if (!transferEnabled) {
            return null;
        }
        // Example: two meetings added plainly and one added with withProcessor give three entries
        // when isAddProcessor is true, with the processor one last, and two when it is false. Each
        // call builds a new list, so a returned result never changes with later additions.
        List<MeetingInfoProtos.transferMeetingInfo> all = new ArrayList<>(transferMeetings);
        if (isAddProcessor) {
            all.addAll(processorMeetings);
        }
        return new MeetingInfoProtos.arrTransferMeeting(all);
    }

    private boolean confZappStoreEnabled;

    /** Whether the meeting's app store (zapps) is on. */
    public boolean isConfZappStoreEnabled() {
        return confZappStoreEnabled;
    }

    public void setConfZappStoreEnabled(boolean enabled) {
        confZappStoreEnabled = enabled;
    }
}
