/*
 * One shared instance holds a single SceneSetting that is created once and handed out by
 * getSceneSetting, so every caller reads and changes the same view-only flag, which starts false.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

/** The meeting's settings of its scenes: whether it is a view-only meeting (attendees only watch). */
public class ZmConfMultiInstHelper {
    private static final ZmConfMultiInstHelper instance = new ZmConfMultiInstHelper();
    /**
     * Final, so getSceneSetting always returns this one object.
     */
    private final SceneSetting sceneSetting = new SceneSetting();

    public static class SceneSetting {
        private boolean viewOnlyMeeting;

        public boolean isViewOnlyMeeting() {
            return viewOnlyMeeting;
        }

        public void setViewOnlyMeeting(boolean viewOnly) {
            viewOnlyMeeting = viewOnly;
        }
    }

    public static ZmConfMultiInstHelper getInstance() {
        return instance;
    }

    public SceneSetting getSceneSetting() {
        return sceneSetting;
    }
}
