package com.zoho.livechat.android.models;

/**
 * One chat of the widget: its conversation id (set once the server gives one), chat id, the
 * visitor's id, the time it began, its status and type.
 */
public class SalesIQChat {
    private String convID;
    private String chid;
    private String visitorid;
    private long intime;
    private int status;
    private int type;

    public SalesIQChat(String chid, String visitorid, long intime, int status, int type) {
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }
}
