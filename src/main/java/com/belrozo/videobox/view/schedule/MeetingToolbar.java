/*
 * Phone variant of the grid meeting toolbar. It supplies the layout, takes its FragmentManager
 * from the hosting activity, and sets up the buttons for whether a meeting is in progress. refresh
 * sets the buttons first and then calls the base refresh, which updates the transfer and lobby
 * list.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.proguard.ActivityUtils;
import us.zoom.proguard.ConfUtils;
import us.zoom.proguard.DeviceCapabilityUtils;
import us.zoom.proguard.PermissionUtils;
import us.zoom.videomeetings.R;

public class MeetingToolbar extends ZmBaseGridMeetingToolbar {
  public MeetingToolbar(Context context) {
    this(context, null);
  }

  public MeetingToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  @Override
  protected int getLayoutId() {
    return R.layout.zm_meeting_toolbar;
  }

  @Override
  protected FragmentManager getParentFragmentMgr() {
    // Returns null when the view is not hosted in a FragmentActivity. Transfer dialogs then
    // receive a null manager.
    FragmentActivity frag = ActivityUtils.getFragmentActivity(this);
    if (frag == null) {
      return null;
    }
    return frag.getSupportFragmentManager();
  }

  @Override
  protected FragmentManager getTabletFragmentMgr() {
    return getParentFragmentMgr();
  }

  @Override
  public void refresh() {
    // A call counts as active only if one exists and the meeting process is also running. In that
    // case Join turns into an orange return-to-meeting button, and Start, share and call-room are
    // hidden.
    if (ConfUtils.hasActiveCall()
        && VideoBoxApplication.getInstance().isConfProcessRunning()) {
      btnStart.setVisibility(View.GONE);

      btnJoin.setImageResource(R.drawable.zm_ic_big_back_meeting);
      setupButton(btnJoin, buttonSize, R.drawable.zm_btn_big_toolbar_orange);
      btnJoin.setText(R.string.zm_btn_mm_return_to_conf_21854);

      // share
      btnShareScreen.setVisibility(View.GONE);
      btnCallRoom.setVisibility(View.GONE);
    } else {
      // Outside a call every button comes back. Share and call-room show only when the device and
      // configuration allow them.
      btnStart.setVisibility(View.VISIBLE);

      btnJoin.setImageResource(R.drawable.zm_ic_big_join_meeting);
      setupButton(btnJoin, buttonSize, R.drawable.zm_btn_big_toolbar_blue);
      btnJoin.setText(R.string.zm_bo_btn_join_bo);

      btnShareScreen.setVisibility(DeviceCapabilityUtils.isShareScreenSupported(getContext()) ? View.VISIBLE : View.GONE);
      btnCallRoom.setVisibility(ZmPTApp.getInstance().getConfApp().isStartVideoCallWithRoomSystemEnabled() ? View.VISIBLE : View.GONE);
    }

    // Signing in controls Start and Schedule in both branches, even while Start is hidden.
    if (!PermissionUtils.isSignedIn()) {
      btnStart.setEnabled(false);
      btnSchedule.setEnabled(false);
    } else {
      btnStart.setEnabled(true);
      btnSchedule.setEnabled(true);
    }

    // Share's enabled state is set even when the button is hidden, so it is already correct when
    // the button reappears.
    btnShareScreen.setEnabled(!ZmPTApp.getInstance().getConfApp().isShareScreenNeedDisabled());
    super.refresh();
  }
}
