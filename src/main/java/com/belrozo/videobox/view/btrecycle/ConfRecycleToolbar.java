/*
 * A horizontal RecyclerView toolbar for the meeting screen that turns a bitmask of button flags
 * into an ordered list of item types and hands that list to its adapter. setupAdapter must run
 * first, because setButtons, setItemsEnabled, refreshButtons and setClickItemListener do nothing
 * while the adapter is null. updateButtonsForUser and updateButtonsForParams each build a mask
 * from meeting state and end in setButtons, which also reads live sharing, raise-hand and Q&A
 * state while it builds the list. Touch down, up and cancel are reported to an optional
 * TouchListener before normal dispatch.
 */
package com.belrozo.videobox.view.btrecycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ConfUtils;
import us.zoom.proguard.ServiceLocator;
import us.zoom.proguard.CaptionHelper;
import us.zoom.proguard.WhiteboardHelper;
import us.zoom.proguard.WebinarChatHelper;
import us.zoom.proguard.ToolbarFeatureState;
import us.zoom.proguard.ShareStateHelper;
import us.zoom.proguard.QAHelper;
import us.zoom.proguard.StreamConfHelper;
import us.zoom.proguard.ConfFeatureHelper;
import us.zoom.proguard.SimpleToolbarHelper;
import us.zoom.proguard.ConfInstManager;
import us.zoom.proguard.ConfUserHelper;
import us.zoom.proguard.RecordMgrHelper;

public class ConfRecycleToolbar extends RecyclerView {
    private static final String TAG = "ConfRecycleToolbar";

    /**
     * Each flag is a distinct single bit, so masks can be combined and each button tested on its
     * own with &.
     */
    public static final int BUTTON_VIDEO = 0x0001;              // start/stop video.
    public static final int BUTTON_AUDIO = 0x0002;              // connect/mute/unmute audio.
    public static final int BUTTON_SHARE = 0x0004;              // start sharing screen.
    public static final int BUTTON_PARTICIPANTS = 0x0008;       // participants list.
    private static final int BUTTON_STREAM = 0x0010;            // show meeting stream.
    public static final int BUTTON_MORE = 0x0020;               // open "more" dialog.
    public static final int BUTTON_RAISE_HAND = 0x0040;         // raise hand.
    public static final int BUTTON_QA = 0x0080;                 // start QA.
    public static final int BUTTON_CHAT = 0x0100;               // start chat.
    public static final int BUTTON_ZRC = 0x0200;                // Manage devices.
    public static final int BUTTON_REACTIONS = 0x0400;          // show reaction dialog
    private static final int BUTTON_WHITEBOARD = 0x0800;        // show whiteboard button
    private static final int BUTTON_TRANSLATION = 0x1000;        // show translation button
    private static final int BUTTON_RECORD = 0x2000;             //show cmr record button

    /**
     * Because the bits never overlap, + gives the same result as |: BUTTONS_BASE is 0x0080 +
     * 0x0100 = 0x0180, and BUTTONS_ALL, the sum of all fourteen bits from 0x0001 to 0x2000, is
     * 0x3FFF.
     */
    public static final int BUTTONS_BASE = BUTTON_QA + BUTTON_CHAT;
    public static final int BUTTONS_ALL = BUTTON_VIDEO + BUTTON_AUDIO + BUTTON_SHARE + BUTTON_PARTICIPANTS + BUTTON_STREAM + BUTTON_MORE + BUTTON_RAISE_HAND + BUTTON_QA + BUTTON_CHAT + BUTTON_ZRC + BUTTON_REACTIONS + BUTTON_WHITEBOARD + BUTTON_TRANSLATION + BUTTON_RECORD;

    /**
     * Every setButtons call overwrites this, and setButtons is also the only method in this class
     * that reads it.
     */
    private int buttonFlags = BUTTONS_ALL;

    /**
     * Stays null until setupAdapter runs.
     */
    private ZmBottomRecyclerAdapter adapter;

    private TouchListener touchListener;

    /**
     * Handed straight to the adapter by setClickItemListener. A listener set before setupAdapter
     * is dropped.
     */
    public interface ClickItemListener {
        boolean onItemClick(@NonNull ZmBottomRecyclerItemType item);

        void onItemLongClick(@NonNull ZmBottomRecyclerItemType item);
    }

    public void onItemSelected(@NonNull ZmBottomRecyclerItemType item) {
    }

    public ConfRecycleToolbar(Context context) {
        super(context);
    }

    public ConfRecycleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfRecycleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void reset() {

    }

    public void setItemsEnabled(boolean enabled) {
        if (adapter != null) {
            adapter.setItemsEnabled(enabled);
        }
    }

    public boolean hasAdapter() {
        return (adapter != null);
    }

    /**
     * A second call installs a fresh adapter, so items and the click listener must be set again
     * afterwards. setHasStableIds must come before setAdapter, since RecyclerView rejects changing
     * it once the adapter has observers.
     */
    public void setupAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        adapter = new ZmBottomRecyclerAdapter();
        adapter.setHasStableIds(true);
        setAdapter(adapter);
    }

    /**
     * Rebinds the current items without changing which buttons exist. Use setButtons to change the
     * list itself.
     */
    public void refreshButtons() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared raw, so only the first finger down and the final up or cancel
        // reach the listener. Other actions pass through unreported.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
        }
        // The event is always passed on to RecyclerView, whatever the listener does.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebinds every item only after a real size change. A call with equal old and new sizes
        // does nothing extra.
        if (adapter != null && (oldw != w || oldh != h)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The list order comes from the order of these checks, not from bit order. For example, mask
     * 0x0182 (base plus audio), outside GR and with the hidden-Q&A preference unset, gives AUDIO,
     * CHAT, QA.
     */
    public void setButtons(int mask) {
        buttonFlags = mask;
        List<ZmBottomRecyclerItemType> items = new ArrayList<>();

        if ((buttonFlags & BUTTON_AUDIO) != 0) {
            items.add(ZmBottomRecyclerItemType.TYPE_AUDIO);
        }
        if ((buttonFlags & BUTTON_VIDEO) != 0) {
            items.add(ZmBottomRecyclerItemType.TYPE_VIDEO);
        }
        if ((buttonFlags & BUTTON_ZRC) != 0) {
            items.add(ZmBottomRecyclerItemType.TYPE_ZRC);
        }
        if ((buttonFlags & BUTTON_STREAM) != 0) {
            items.add(ZmBottomRecyclerItemType.TYPE_STREAM);
        }
        if ((buttonFlags & BUTTON_PARTICIPANTS) != 0) {
            items.add(ZmBottomRecyclerItemType.TYPE_PARTICIPANTS);
        }
        if ((buttonFlags & BUTTON_CHAT) != 0) {
            items.add(ZmBottomRecyclerItemType.TYPE_CHAT);
        }
        if ((buttonFlags & BUTTON_REACTIONS) != 0) {
            items.add(ZmBottomRecyclerItemType.TYPE_REACTIONS);
        }
        // With the share bit set, SHARE and UNSHARE exclude each other. Whiteboard sharing alone
        // adds UNSHARE below even when the share bit is clear.
        if (((buttonFlags & BUTTON_SHARE) != 0)
                && !ShareStateHelper.isSharing() && !WhiteboardHelper.isWhiteboardSharing()) {
            items.add(ZmBottomRecyclerItemType.TYPE_SHARE);
        }

        if (((buttonFlags & BUTTON_SHARE) != 0 && ShareStateHelper.isSharing()) || WhiteboardHelper.isWhiteboardSharing()) {
            items.add(ZmBottomRecyclerItemType.TYPE_UNSHARE);
        }
        // The raised-hand status is read whenever both objects exist, but an item is added only if
        // the bit is set. It shows UNRAISE_HAND when this user's JID already has a hand raised. If
        // either object is null, no raise-hand item appears whatever the mask.
        ZoomQAComponent qaComponent = QAHelper.getQAComponent();
        ZoomRaiseHandInWebinar raiseHandAPI = ConfInstManager.getInstance().getConfInst().getRaiseHandAPIObj();
        if (qaComponent != null && raiseHandAPI != null) {
            boolean handRaised = raiseHandAPI.getRaisedHandStatus(qaComponent.getMyJID());
            if ((buttonFlags & BUTTON_RAISE_HAND) != 0) {
                items.add(handRaised ? ZmBottomRecyclerItemType.TYPE_UNRAISE_HAND : ZmBottomRecyclerItemType.TYPE_RAISE_HAND);
            }
        }
        if ((buttonFlags & BUTTON_RECORD) != 0) {
            items.add(ZmBottomRecyclerItemType.TYPE_RECORD);
        }
        if ((buttonFlags & BUTTON_TRANSLATION) != 0 ) {
            items.add(ZmBottomRecyclerItemType.TYPE_TRANSLATION);
        }
        if ((buttonFlags & BUTTON_WHITEBOARD) != 0 ) {
            items.add(ZmBottomRecyclerItemType.TYPE_WHITEBOARD);
        }
        // In GR, Q&A follows the bit alone. Otherwise it is also hidden when the stored
        // "sdk_meeting_hidden_qa" preference is true, which defaults to false.
        if (GRMgr.getInstance().isInGR()) {
            if ((buttonFlags & BUTTON_QA) != 0) {
                items.add(ZmBottomRecyclerItemType.TYPE_QA);
            }
        } else {
            if ((!PreferenceUtil.readBooleanValue("sdk_meeting_hidden_qa", false)) && (buttonFlags & BUTTON_QA) != 0) {
                items.add(ZmBottomRecyclerItemType.TYPE_QA);
            }
        }
        if ((buttonFlags & BUTTON_MORE) != 0) {
            items.add(ZmBottomRecyclerItemType.TYPE_MORE);
        }

        // Without an adapter the built list is discarded.
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * No-op before setupAdapter, so call it afterwards.
     */
    public void setClickItemListener(@Nullable ClickItemListener clickItemListener) {
        if (adapter != null) {
            adapter.setOnClickItemListener(clickItemListener);
        }
    }

    /**
     * Passing null turns off touch callbacks, since dispatchTouchEvent checks for null.
     */
    public void setDispatchInterface(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onTouchDown();

        void onTouchUp();
    }

    /**
     * Outside simple mode the mask stays at BUTTONS_BASE, so only chat and Q&A are set. In simple
     * mode, a null context returns without touching the buttons at all. For example, with audio
     * allowed, More shown, reactions allowed, Q&A off and chat on: 0x0180 + 0x0002 + 0x0020 +
     * 0x0400 = 0x05A2, then clearing 0x0080 gives 0x0522.
     */
    public void updateButtonsForUser(CmmUser user) {

        int buttonMask = ConfRecycleToolbar.BUTTONS_BASE;

        if (SimpleToolbarHelper.isSimpleModeEnabled()) {
            IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
            if (confContext == null) {
                return;
            }

            if (user != null) {
                ConfAppProtos.CmmAudioStatus audioStatus = user.getAudioStatusObj();
                // Audio is added when the audio type equals 2 or the user is a view-only user who
                // can talk. += is safe here because the base 0x0180 never holds these bits.
                if (audioStatus != null && (audioStatus.getAudiotype() == 2
                        || user.isViewOnlyUserCanTalk())) {
                    buttonMask += ConfRecycleToolbar.BUTTON_AUDIO;
                }
            }

            if (!ToolbarFeatureState.getInstance().isMoreHidden()) {
                buttonMask += ConfRecycleToolbar.BUTTON_MORE;
            }

            // Reactions and raise hand exclude each other. Raise hand may still be cleared below
            // by the conference status.
            if (ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()) {
                buttonMask += ConfRecycleToolbar.BUTTON_REACTIONS;
            } else {
                buttonMask += ConfRecycleToolbar.BUTTON_RAISE_HAND;
            }

            // Removals use &= ~, which works whether or not the bit is currently set.
            if ((confContext.isQANDAOFF()
                    // Remove Q&A btn when Q&A is off or isn't supported
                    || !ConfFeatureHelper.isQASupported())) {
                buttonMask &= ~ConfRecycleToolbar.BUTTON_QA;
            }

            if (confContext.isChatOff()) {
                buttonMask &= ~ConfRecycleToolbar.BUTTON_CHAT;
            }

            IDefaultConfStatus confStatus = ConfInstManager.getInstance().getConfStatus();
            if (confStatus != null && !confStatus.isShowRaiseHand()) {
                buttonMask &= ~ConfRecycleToolbar.BUTTON_RAISE_HAND;
            }
        }

        setButtons(buttonMask);
    }

    /**
     * Starts from 0x3FFF with raise hand and Q&A cleared, which is 0x3F3F. Every later step only
     * clears bits, so the result does not depend on the order of the checks, and raise hand and
     * Q&A never come back on this path.
     */
    public void updateButtonsForParams(ConfParams params) {
        CmmUser myself = ConfUserHelper.getMyself();

        // raise hand and Q&A are never shown in this mode
        int buttons = ConfRecycleToolbar.BUTTONS_ALL & ~ConfRecycleToolbar.BUTTON_RAISE_HAND & ~ConfRecycleToolbar.BUTTON_QA;
        // Video is also cleared later when ConfUtils reports video disabled.
        if ((ZMCameraMgr.getNumberOfCameras() <= 0) || params.isVideoButtonDisabled()) {
            buttons &= ~ConfRecycleToolbar.BUTTON_VIDEO;
        }
        if (params.isMoreButtonDisabled()) {
            buttons &= ~ConfRecycleToolbar.BUTTON_MORE;

        }
        if (!ConfUtils.isShareEnabled(params)) {
            buttons &= ~ConfRecycleToolbar.BUTTON_SHARE;

        }
        if (params.isPlistButtonDisabled()) {
            buttons &= ~ConfRecycleToolbar.BUTTON_PARTICIPANTS;
        }
        if (params.isAudioButtonDisabled()) {
            buttons &= ~ConfRecycleToolbar.BUTTON_AUDIO;
        }
        IMainService mainService = ServiceLocator.getInstance().getService(IMainService.class);
        // ZRC is dropped when it is not enabled, or when the main service exists and reports the
        // conf zapp store enabled. In a stream conference it is dropped below anyway.
        if (!StreamConfHelper.isZrcEnabled() || (mainService != null && mainService.isConfZappStoreEnabled())) {
            buttons &= ~ConfRecycleToolbar.BUTTON_ZRC;
        }
        // In a stream conference, a hidden stream removes the stream button, and a stream-only
        // conference keeps it but removes audio and video. Outside a stream conference the stream
        // button is always removed.
        if (StreamConfHelper.isStreamConf()) {
            if (!StreamConfHelper.isStreamVisible()) {
                buttons &= ~ConfRecycleToolbar.BUTTON_STREAM;
            } else if (StreamConfHelper.isStreamOnly()) {
                buttons &= ~ConfRecycleToolbar.BUTTON_AUDIO;
                buttons &= ~ConfRecycleToolbar.BUTTON_VIDEO;
            }
            buttons &= ~ConfRecycleToolbar.BUTTON_ZRC;
        } else {
            buttons &= ~ConfRecycleToolbar.BUTTON_STREAM;
        }

        if (ConfUtils.isVideoDisabled()) {
            buttons &= ~ConfRecycleToolbar.BUTTON_VIDEO;
        }

        // disable chat button when chat is unavailable
        IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        IDefaultConfStatus confStatus = ConfInstManager.getInstance().getConfStatus();
        // A null context clears chat, and the || short-circuit keeps the later calls off the null
        // reference.
        if (confContext == null || (confContext.isWebinar() && WebinarChatHelper.isChatDisabled()) || confContext.isChatOff()) {
            buttons &= ~ConfRecycleToolbar.BUTTON_CHAT;

        }

        if (ConfFeatureHelper.isAttendeeMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
            if (ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
                ConfUtils.isViewOnlyAttendee();
            } else {
                GRMgr.getInstance().isInGR();
            }
        }

        // Reactions are removed only by the toolbar feature state. This path never adds them back.
        if (ToolbarFeatureState.getInstance().isReactionsHidden()) {
            buttons &= ~ConfRecycleToolbar.BUTTON_REACTIONS;
        }

        // add widget of lived transcript
        boolean isInGR = GRMgr.getInstance().isInGR();
        boolean isLTRestricted = ConfFeatureHelper.isLiveTranscriptRestricted();

        // Add transcript
        boolean isTraScriptRestricted = ConfFeatureHelper.isTranscriptRestricted() && confContext != null && (confContext.isLiveTranscriptionFeatureOn()
                || confContext.isManualTranscriptionFeatureOn() && confStatus != null && confStatus.isCCEditorAssigned());
        if (isTraScriptRestricted) {
            // Under the restriction, the button survives unless the user is in GR, the
            // "closed_caption_enabled" preference is false (default true), or captions are
            // disabled.
            if (isInGR || !PreferenceUtil.readBooleanValue("closed_caption_enabled", true) || CaptionHelper.isCaptionDisabled()) {
                buttons &= ~ConfRecycleToolbar.BUTTON_TRANSLATION;
            }
        } else {
            // Unrestricted, the button is kept for a host with live transcription on. It is also
            // kept for a non-host who can request a live transcript while no CC editor is
            // assigned, the user is not in attendee mode, and the transcription status is not 1.
            // Both cases also require being outside GR with no live-transcript restriction.
            boolean canCCShow = !isInGR && !isLTRestricted && confContext != null && confContext.isLiveTranscriptionFeatureOn()
                    && myself != null && myself.isHost();
            boolean canLiveTranscriptedShow = !isInGR && !isLTRestricted && confContext != null && confContext.isLiveTranscriptionFeatureOn()
                    && myself != null && !myself.isHost() && myself.isSupportRequestLiveTranscript()
                    && confStatus != null && !confStatus.isCCEditorAssigned() && !ConfFeatureHelper.isAttendeeMode()
                    && confStatus.getLiveTranscriptionStatus() != 1;
            if (!canLiveTranscriptedShow && !canCCShow) {
                buttons &= ~ConfRecycleToolbar.BUTTON_TRANSLATION;
            }
        }

        // remove record button
        RecordMgr recordMgr = RecordMgrHelper.getRecordMgr();
        // Any single condition clears Record, including a missing current user or record manager.
        if (myself == null || myself.isBOModerator() || recordMgr == null || !recordMgr.canStartCMR() || ToolbarFeatureState.getInstance().isRecordHidden()) {
            buttons &= ~ConfRecycleToolbar.BUTTON_RECORD;
        }

        if (!WhiteboardHelper.isWhiteboardEnabled()) {
            buttons &= ~ConfRecycleToolbar.BUTTON_WHITEBOARD;
        }

        // setButtons still applies the runtime sharing, Q&A-preference and raise-hand checks to
        // this mask.
        setButtons(buttons);
    }
}
