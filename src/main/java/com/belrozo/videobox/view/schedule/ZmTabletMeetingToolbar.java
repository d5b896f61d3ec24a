/*
 * Tablet variant of the grid meeting toolbar. Start and Join always stay visible. During an active
 * meeting Start turns into return-to-meeting, and Join, share and call-room are disabled. Dialogs
 * use the home fragment's child FragmentManager, and only while that fragment is added. refresh
 * lays out the buttons, runs the base refresh, and then updateJoinButtonState has the final say on
 * Start.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.proguard.ConfUtils;
import us.zoom.proguard.DeviceCapabilityUtils;
import us.zoom.proguard.HomeFragment;
import us.zoom.proguard.TabletUtils;
import us.zoom.videomeetings.R;

public class ZmTabletMeetingToolbar extends ZmBaseGridMeetingToolbar {

  /**
   * Null until setHomeFragment is called. Until then getParentFragmentMgr returns null.
   */
  private Fragment homeFragment;

  public ZmTabletMeetingToolbar(Context context) {
    this(context, null);
  }

  public ZmTabletMeetingToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected int getLayoutId(){
    return R.layout.zm_meeting_toolbar_tablet;
  }

  @Override
  protected FragmentManager getParentFragmentMgr(){
    // Returns null if the fragment is missing or not added, because getChildFragmentManager is
    // only used on an added fragment.
    if (homeFragment != null && homeFragment.isAdded()) {
      return homeFragment.getChildFragmentManager();
    }
    return null;
  }

  @Override
  protected FragmentManager getTabletFragmentMgr() {
    return getParentFragmentMgr();
  }

  public void setHomeFragment(final HomeFragment fragment) {
    this.homeFragment = fragment;
  }

  private void updateJoinButtonState(){
    // Only ever enables Start, in tablet mode during a running meeting. In every other case it
    // leaves Start as it is.
    if (TabletUtils.isTabletMode()
        && btnStart != null
        && ConfUtils.hasActiveCall()
        && VideoBoxApplication.getNonNullInstance().isConfProcessRunning()) {
      // keep the start button enabled while a meeting is running
      btnStart.setEnabled(true);
    }
  }

  @Override
  public void refresh(){
    // Unlike the phone toolbar, both are shown on every refresh, and a meeting changes Start
    // instead of hiding it.
    btnStart.setVisibility(VISIBLE);
    btnJoin.setVisibility(VISIBLE);

    btnJoin.setImageResource(R.drawable.zm_ic_big_join_meeting);
    setupButton(btnJoin, buttonSize, R.drawable.zm_btn_big_toolbar_blue);
    btnJoin.setText(R.string.zm_bo_btn_join_bo);

    btnShareScreen.setVisibility(DeviceCapabilityUtils.isShareScreenSupported(getContext()) ? VISIBLE : GONE);
    btnCallRoom.setVisibility(ZmPTApp.getInstance().getConfApp()
        .isStartVideoCallWithRoomSystemEnabled() ? VISIBLE : GONE);

    // Needs both an active call and a running meeting process. In that case only Start, now
    // return-to-meeting, stays usable among Join, share and call-room.
    if (ZmPTApp.getInstance().getConfApp().hasActiveCall()
        && VideoBoxApplication.getNonNullInstance().isConfProcessRunning()){
      btnStart.setImageResource(R.drawable.zm_ic_big_back_meeting);
      setupButton(btnStart, buttonSize, R.drawable.zm_btn_big_toolbar_orange);
      btnStart.setText(R.string.zm_btn_mm_return_to_conf_21854);

      btnJoin.setEnabled(false);
      btnShareScreen.setEnabled(false);
      btnCallRoom.setEnabled(false);
    } else {
      btnStart.setImageResource(R.drawable.zm_ic_big_start_meeting);
      setupButton(btnStart, buttonSize, R.drawable.zm_btn_big_toolbar_orange);
      btnStart.setText(R.string.zm_btn_mm_start_meeting_21854);

      // This value is replaced below by the share-disabled check, so in this branch only
      // isShareScreenNeedDisabled decides share's final enabled state.
      btnShareScreen.setEnabled(DeviceCapabilityUtils.isShareScreenSupported(getContext()));
      btnCallRoom.setEnabled(ZmPTApp.getInstance().getConfApp()
          .isStartVideoCallWithRoomSystemEnabled());

      btnJoin.setEnabled(true);

      // Web sign-on controls Start and Schedule only outside a meeting. During a meeting Schedule
      // keeps its previous enabled state.
      if (!ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) {
        btnStart.setEnabled(false);
        btnSchedule.setEnabled(false);
      } else {
        btnStart.setEnabled(true);
        btnSchedule.setEnabled(true);
      }

      boolean disabled = ZmPTApp.getInstance().getConfApp().isShareScreenNeedDisabled();
      btnShareScreen.setEnabled(!disabled);
    }

    // The base refresh runs before updateJoinButtonState, so the tablet-mode check decides Start's
    // final enabled state.
    super.refresh();
    updateJoinButtonState();
  }
}
