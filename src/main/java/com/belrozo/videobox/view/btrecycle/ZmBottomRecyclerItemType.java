/*
 * Each constant carries the string resource id of its label, which the adapter reads when a
 * toolbar row is bound. Paired states, such as share and unshare or raising and lowering a hand,
 * are separate constants with separate labels.
 */
package com.belrozo.videobox.view.btrecycle;

import us.zoom.videomeetings.R;

/** The buttons of the meeting's bottom toolbar, each with its words. */
public enum ZmBottomRecyclerItemType {
    /**
     * Declaration order sets each constant's ordinal, which ZmBottomRecyclerAdapter uses as the
     * item id, so reordering constants changes ids.
     */
    TYPE_AUDIO(R.string.zm_btn_toolbar_audio_p6),
    TYPE_VIDEO(R.string.zm_btn_toolbar_video_p6),
    TYPE_ZRC(R.string.zm_btn_toolbar_zrc_p6),
    TYPE_STREAM(R.string.zm_btn_toolbar_stream_p6),
    TYPE_PARTICIPANTS(R.string.zm_btn_toolbar_participants_p6),
    TYPE_CHAT(R.string.zm_btn_toolbar_chat_p6),
    TYPE_REACTIONS(R.string.zm_btn_toolbar_reactions_p6),
    TYPE_SHARE(R.string.zm_btn_toolbar_share_p6),
    TYPE_UNSHARE(R.string.zm_btn_toolbar_unshare_p6),
    TYPE_RAISE_HAND(R.string.zm_btn_toolbar_raise_hand_p6),
    TYPE_UNRAISE_HAND(R.string.zm_btn_toolbar_lower_hand_p6),
    TYPE_RECORD(R.string.zm_btn_toolbar_record_p6),
    TYPE_TRANSLATION(R.string.zm_btn_toolbar_captions_p6),
    TYPE_WHITEBOARD(R.string.zm_btn_toolbar_whiteboard_p6),
    TYPE_QA(R.string.zm_btn_toolbar_qa_p6),
    TYPE_MORE(R.string.zm_btn_toolbar_more_p6);

    private final int labelRes;

    ZmBottomRecyclerItemType(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
