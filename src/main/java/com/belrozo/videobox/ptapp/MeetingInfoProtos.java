/*
 * Plain value types for meetings running on another device that can be moved here. PTConfApp
 * collects transferMeetingInfo entries and hands them out wrapped in an arrTransferMeeting.
 * Neither type has a byte form, and both are read-only once built.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The meeting module's messages with the native layer about meetings: here, meetings that can be moved to this device. */
public final class MeetingInfoProtos {

    private MeetingInfoProtos() {
    }

    /** A meeting the user is in on another device, which can be moved (transferred) here: its number, topic and that device's name. */
    public static final class transferMeetingInfo {
        private final long meetingNumber;
        private final String topic;
        private final String deviceName;

        public transferMeetingInfo(long meetingNumber, String topic, String deviceName) {
            this.meetingNumber = meetingNumber;
            // Null topic and device name become empty strings, so the getters and toString never
            // yield null.
            this.topic = topic == null ? "" : topic;
            this.deviceName = deviceName == null ? "" : deviceName;
        }

        public long getMeetingNumber() {
            return meetingNumber;
        }

        public String getTopic() {
            return topic;
        }

        public String getDeviceName() {
            return deviceName;
        }

        @Override
        public String toString() {
            return "transferMeetingInfo{" + meetingNumber + ", " + topic + ", " + deviceName + "}";
        }
    }

    /** The meetings that can be moved here. */
    public static final class arrTransferMeeting {
        private final List<transferMeetingInfo> infos;

        public arrTransferMeeting(List<transferMeetingInfo> infos) {
            // Copies the given list, so later changes to the caller's list do not show here; null
            // gives an empty list.
            this.infos = infos == null ? new ArrayList<>() : new ArrayList<>(infos);
        }

        public List<transferMeetingInfo> getTransferMeetingInfoList() {
            // A read-only view: add or remove on it throws UnsupportedOperationException.
            return Collections.unmodifiableList(infos);
        }
    }
}
