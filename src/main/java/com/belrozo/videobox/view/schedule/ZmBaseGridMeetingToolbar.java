/*
 * Shared base for grid-style meeting toolbars. initView inflates the subclass layout, styles the
 * five buttons at one size, uses this toolbar as their click listener, and then calls refresh. A
 * horizontal list shows minimized lobbies followed by transfer meetings. Both adapters are built
 * lazily, once, and joined with a ConcatAdapter. refresh updates that list before the parent
 * toolbar refresh. Subclasses supply the layout id and the FragmentManager used for transfer
 * dialogs.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.BaseMeetingToolbar;
import com.belrozo.videobox.view.ToolbarButton;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.module.ZmModules;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.LobbyAdapter;
import us.zoom.proguard.MessageListener;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.ServiceLocator;
import us.zoom.proguard.TransferAdapter;
import us.zoom.proguard.TransferUtils;
import us.zoom.proguard.ZappTypes;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public abstract class ZmBaseGridMeetingToolbar extends BaseMeetingToolbar {
  @Nullable
  private TransferAdapter transferAdapter;

  @Nullable
  private LobbyAdapter lobbyAdapter;

  @Nullable
  private ZMRecyclerView transferRecyclerView;

  /**
   * Set in initView before any setupButton call; subclass refresh methods reuse it when they
   * restyle buttons.
   */
  protected int buttonSize;

  public ZmBaseGridMeetingToolbar(Context context) {
    this(context, null);
  }

  public ZmBaseGridMeetingToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initView(Context context) {
    View.inflate(context, getLayoutId(), this);

    buttonSize = getResources().getDimensionPixelSize(R.dimen.zm_toolbar_big_size);

    btnJoin = findViewById(R.id.btnJoin);
    setupButton(btnJoin, buttonSize, R.drawable.zm_btn_big_toolbar_blue);

    btnStart = findViewById(R.id.btnStart);
    setupButton(btnStart, buttonSize, R.drawable.zm_btn_big_toolbar_orange);

    btnShareScreen = findViewById(R.id.btnShareScreen);
    setupButton(btnShareScreen, buttonSize, R.drawable.zm_btn_big_toolbar_blue);

    btnSchedule = findViewById(R.id.btnSchedule);
    setupButton(btnSchedule, buttonSize, R.drawable.zm_btn_big_toolbar_blue);

    btnCallRoom = findViewById(R.id.btnCallRoom);
    setupButton(btnCallRoom, buttonSize, R.drawable.zm_btn_big_toolbar_blue);

    btnJoin.setOnClickListener(this);
    btnStart.setOnClickListener(this);
    btnSchedule.setOnClickListener(this);
    btnShareScreen.setOnClickListener(this);
    btnCallRoom.setOnClickListener(this);

    // Stays null if the layout has no transferListView. The transfer and lobby methods then leave
    // the list alone.
    transferRecyclerView = findViewById(R.id.transferListView);
    // Runs last, after every button has been bound, because subclass refresh methods use all of
    // them.
    refresh();
  }

  /**
   * The FragmentManager may be null, for example when the tablet toolbar has no attached home
   * fragment.
   */
  private void showDialog(String title, String content) {
    TransferUtils.showTransferDialog(title, content, getParentFragmentMgr());
  }

  /**
   * Visibility is set several times in a row here. The final state comes from
   * updateLobbyVisibility. If transfer is enabled the list stays visible even with no data. If
   * transfer is disabled the list shows only when lobby params exist. The early return when
   * transfer is disabled still runs that lobby update first.
   */
  public void updateTransferList(boolean isAddProcessor) {
    if (transferRecyclerView == null) {
      return;
    }
    if (!TransferUtils.isTransferEnabled()) {
      transferRecyclerView.setVisibility(View.GONE);
      initTransferList(getContext());
      // Transfer items from before transfer was turned off are not shown beside the lobbies.
      if (transferAdapter != null) {
        transferAdapter.setTransferMeeting(null);
      }
      updateLobbyVisibility();
      return;
    } else {
      transferRecyclerView.setVisibility(View.VISIBLE);
    }
    // Makes sure both adapters exist before data is pushed into them.
    initTransferList(getContext());

    // Stays true when the app returns no transfer data at all, so a null result counts as empty.
    boolean isEmptyData = true;
    MeetingInfoProtos.arrTransferMeeting transferMeeting
        = ZmPTApp.getInstance().getConfApp()
        .getTransferMeeting(isAddProcessor);
    if (transferMeeting != null) {
      // A copy of the returned list, used only for the emptiness check and the debug log.
      ArrayList<MeetingInfoProtos.transferMeetingInfo> transferMeetingInfos =
          new ArrayList<>(transferMeeting.getTransferMeetingInfoList());
      isEmptyData = CollectionUtils.isEmpty(transferMeetingInfos);
      ZMLog.d(
          "MeetingToolbar",
          "transferMeetingInfos==" + transferMeetingInfos.toString() + " isEmptyData==" + isEmptyData);


    }
    transferRecyclerView.setVisibility(isEmptyData ? View.GONE : View.VISIBLE);
    if (transferAdapter != null) {
      // The adapter also receives a null result when no transfer data came back.
      transferAdapter.setTransferMeeting(transferMeeting);
    }
    updateLobbyVisibility();
  }

  private void initTransferList(Context context) {
    if (transferRecyclerView == null || context == null) {
      return;
    }
    // Creating both adapters under this one null check means they are built together, only once,
    // and are both non-null afterwards.
    if (transferAdapter == null) {
      boolean isLargeMode = ScreenUtils.isLargeMode(context);
      lobbyAdapter = new LobbyAdapter(new LobbyAdapter.OnLobbyListener() {
        @Override
        public void onMinimizeLobbyClick() {
          openMinimizeLobby();
        }
      });
      transferAdapter = new TransferAdapter(isLargeMode, new TransferAdapter.OnTransferListener() {
        @Override
        public void onShowDialog(String title, String content) {
          showDialog(title, content);
        }
      });
      // In large mode the list drops item animations and uses stable ids for transfer items.
      if (isLargeMode) {
        transferRecyclerView.setItemAnimator(null);
        transferAdapter.setHasStableIds(true);
      }
      transferRecyclerView.setLayoutManager(new LinearLayoutManager(context,
          LinearLayoutManager.HORIZONTAL, false));
      // Lobby items come first, then transfer items, in one horizontal list.
      ConcatAdapter mergeAdapter = new ConcatAdapter(lobbyAdapter, transferAdapter);
      transferRecyclerView.setAdapter(mergeAdapter);
    }
  }

  /**
   * Posts a message to the internal app module, identified by the ordinals of the module and
   * message type, with no payload.
   */
  private void openMinimizeLobby() {
    ServiceLocator.getInstance().sendMessage(new MessageListener(
        ZmModules.MODULE_ZAPP_INTERNAL.ordinal(),
        ZmZappMsgType.OPEN_MINIMIZE_LOBBY_CONTEXT.ordinal(),
        null));
  }

  @Override
  public void refresh() {
    // Always asks for transfer data with isAddProcessor set to true.
    updateTransferList(true);
    super.refresh();
  }

  protected abstract int getLayoutId();

  protected abstract FragmentManager getParentFragmentMgr();

  /**
   * If the service can't be found, the method returns at once, keeping whatever visibility
   * updateTransferList set and not updating the lobby adapter.
   */
  public void updateLobbyVisibility() {
    IZmZappInternalService service = ServiceLocator.getInstance().getService(IZmZappInternalService.class);
    if (service == null) {
      return;
    }
    List<ZappTypes.LobbyParam> lobbyParamList = service.getMinimizeLobbyParams();
    boolean hasTransfer = TransferUtils.isTransferEnabled();

    // A null list and an empty list count the same. For example, with transfer off and two lobby
    // params the list shows. With transfer off and no params it is hidden. With transfer on it
    // always shows.
    boolean hidden = !hasTransfer && (lobbyParamList == null || lobbyParamList.size() == 0);
    if (transferRecyclerView != null) {
      transferRecyclerView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
    if(lobbyAdapter != null) {
      lobbyAdapter.setLobbyParams(lobbyParamList);
    }
  }
}
