/*
 * Lets the user edit the permission flags for a new group and returns the edited set to the
 * caller. start() places the caller's InnerParams in the fragment arguments. onCreateView binds
 * the panels, copies those arguments into the fragment's own params and draws them. Each click in
 * onClick changes params, then refreshPermissionViews redraws every panel from params. On back or
 * close, params go back under RESULT_PARAMS as a tablet fragment result or an activity result,
 * which getParamsFromIntent reads. The view model is created in onViewCreated, after the first
 * draw, so that draw sees it as null.
 */
package com.belrozo.videobox.view.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.io.Serializable;
import java.util.HashMap;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AdvancedPermissionsViewModel;
import us.zoom.proguard.AdvancedPermissionsViewModelFactory;
import us.zoom.proguard.ChatSessionManager;
import us.zoom.proguard.PermissionsRepositoryProvider;
import us.zoom.proguard.ZMFragmentBase;
import us.zoom.videomeetings.R;

public class AdvancedPermissionsForCreateGroupFragment extends ZMFragmentBase implements View.OnClickListener {
    public static final String CLASS_NAME = AdvancedPermissionsForCreateGroupFragment.class.getName();
    /**
     * Single key used for the incoming arguments, the tablet result bundle and the phone result
     * intent, so start(), onClick and getParamsFromIntent must all agree on it.
     */
    public static final String RESULT_PARAMS = "resultParams";
    
    /**
     * The one source of truth that every redraw reads. It is final, so onCreateView copies loaded
     * values into it field by field instead of replacing it, and the same object is what gets
     * returned on close.
     */
    private final InnerParams params = new InnerParams();
    
    // 存储ViewModel
    private AdvancedPermissionsViewModel viewModel = null;
    
    // Member permissions views
    private View addMembersPanel;
    private View addMemberByAllPanel;
    private View addMemberByAdminPanel;
    
    // External permissions views
    private View includeExternalOption;
    private CheckedTextView externalCheck;
    private View inviteExternalUsersOption;
    private CheckedTextView inviteExternalUsersCheck;
    private View addExternalByAllPanel;
    private View addExternalBySameOrgPanel;
    private View addExternalByAdminPanel;
    
    // Post permissions views
    private View postByAllPanel;
    private View postByAdminPanel;
    
    // @all permissions views
    private View useAtAllByEveryonePanel;
    private View useAtAllByAdminsPanel;
    private View useAtAllByNobodyPanel;
    
    // App permissions views
    private View addAppsGroup;
    private View addAppsByAdminPanel;
    private View addAppsByAllPanel;


    /**
     * 从意图中获取InnerParams
     * 
     * @param intent 包含序列化参数的Intent
     * @return 解析得到的InnerParams对象，失败时返回null
     */
    public static InnerParams getParamsFromIntent(Intent intent) {
        // Returns null for a null intent, and also when the intent has no RESULT_PARAMS extra, so
        // callers must handle null in both cases.
        if (intent == null) {
            return null;
        }
        
        return (InnerParams) intent.getSerializableExtra(RESULT_PARAMS);
    }

    /**
     * Maps each selectable panel to its check-mark image. It is filled only in onCreateView and
     * only for panels found in the layout; a panel with no entry still toggles its selected state
     * but shows no image.
     */
    private final HashMap<View, View> panelImages = new HashMap<>();
    private void setPanelChecked(View view, boolean checked) {
        if (view == null) {
            return;
        }
        // The panel's selected flag is the stored checked state; isViewChecked reads it back later
        // in the same refresh.
        view.setSelected(checked);
        View imgView = panelImages.get(view);
        if (imgView != null) {
            imgView.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 便捷方法：启动AdvancedPermissionsForCreateGroupFragment
     * @param fragment 源Fragment
     * @param requestCode 请求码
     * @param params 高级权限参数
     */
    public static void start(Fragment fragment, int requestCode, InnerParams params) {
        // A null fragment starts nothing and reports no error.
        if (fragment == null) {
            return;
        }
        
        Bundle args = new Bundle();
        // With null params no RESULT_PARAMS argument is added, so the opened fragment keeps the
        // InnerParams defaults.
        if (params != null) {
            args.putSerializable(RESULT_PARAMS, params);
        }
        
        // Opened through SimpleActivity with this request code; on phones the result comes back
        // through finishFragment in onClick.
        SimpleActivity.show(fragment, AdvancedPermissionsForCreateGroupFragment.class.getName(), args, requestCode);
    }

    private void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean isViewChecked(View view) {
        // A null view counts as unchecked.
        return view != null && view.isSelected();
    }

    // 辅助方法：检查是否允许添加外部联系人
    private boolean canAddExternalContacts() {
        // With no messenger every external option is treated as not allowed, which disables the
        // external checkbox and makes external clicks in onClick return early.
        ZoomMessenger zoomMessenger = ChatSessionManager.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        // 如果是公开群组，检查是否允许添加外部联系人
        if (params.isPublicChannel) {
            // Only public channels are limited by the messenger setting; any other group may add
            // external contacts once a messenger exists. For example, a public channel with this
            // setting off gets a disabled, unchecked external checkbox.
            return zoomMessenger.isAllowAddExternalContactToPublicRoom();
        }

        return true;
    }
    
    /**
     * 刷新权限视图状态
     * 根据InnerParams的各项参数更新权限面板的选中状态
     */
    private void refreshPermissionViews() {
        // Handle special group types
        if (params.isPublicChannel) {
            // This only hides the panel and nothing in this method shows it again; its member
            // choices below are still selected from params.
            setViewVisible(addMembersPanel, false);
        }
        
        if (params.isOnlyAdminCanAddMembers) {
            setPanelChecked(addMemberByAllPanel, false);
            setPanelChecked(addMemberByAdminPanel, true);
        } else {
            setPanelChecked(addMemberByAllPanel, true);
            setPanelChecked(addMemberByAdminPanel, false);
        }

        if (externalCheck != null) {
            // The checkbox shows "include external", the inverse of isRestrictSameOrg. When
            // external contacts are not allowed it is forced off whatever params holds, so the
            // checkbox can differ from isRestrictSameOrg.
            if (canAddExternalContacts()) {
                externalCheck.setEnabled(true);
                externalCheck.setChecked(!params.isRestrictSameOrg);
            } else {
                externalCheck.setEnabled(false);
                externalCheck.setChecked(false);
            }
            
            // Reads the checkbox back instead of params, so the forced-off case above hides the
            // external options too.
            if (externalCheck.isChecked()) {
                // On the first draw from onCreateView viewModel is still null, so the invite
                // option is shown only by a later refresh after a click.
                if (viewModel != null && viewModel.isInviteExternalEnabled()) {
                    setViewVisible(inviteExternalUsersOption, true);
                }
                // Show all external permission options
                setViewVisible(addExternalByAllPanel, true);
                setViewVisible(addExternalBySameOrgPanel, true);
                setViewVisible(addExternalByAdminPanel, true);
                
                // Logic: isExternalUsersCanAddExternalUsers=true means allow add, false means restrict
                // isOnlyAdminCanAddExternalUsers=true means only admin can add
                boolean isAllowAddExternal = params.isExternalUsersCanAddExternalUsers; // 是否允许外部添加外部
                boolean isAdminOnly = params.isOnlyAdminCanAddExternalUsers; // 是否仅管理员可添加外部
                
                // Admin-only wins whatever the other flag says. Otherwise the other flag picks
                // between the two remaining panels; for example,
                // isOnlyAdminCanAddExternalUsers=false with
                // isExternalUsersCanAddExternalUsers=false selects the same-org panel.
                if (isAdminOnly) {
                    // Only admin can add external
                    setPanelChecked(addExternalByAdminPanel, true);
                    setPanelChecked(addExternalBySameOrgPanel, false);
                    setPanelChecked(addExternalByAllPanel, false);
                } else {
                    setPanelChecked(addExternalByAdminPanel, false);
                    if (isAllowAddExternal) {
                        // Allow external users to add, send by all users
                        setPanelChecked(addExternalBySameOrgPanel, false);
                        setPanelChecked(addExternalByAllPanel, true);
                    } else {
                        // Not allow external users to add, send only by internal users (same org)
                        setPanelChecked(addExternalBySameOrgPanel, true);
                        setPanelChecked(addExternalByAllPanel, false);
                    }
                }
                
                // 当让成员添加外部联系人时，按当前参数更新是否允许分享群组链接的勾选状态
                // inviteExternalUsersCheck has no null check here, unlike externalCheck.
                inviteExternalUsersCheck.setChecked(params.isCanMakeShareLink);
                
            } else {
                // Hide all external permission options when external is disabled
                setViewVisible(inviteExternalUsersOption, false);
                setViewVisible(addExternalByAllPanel, false);
                setViewVisible(addExternalBySameOrgPanel, false);
                setViewVisible(addExternalByAdminPanel, false);
            }
        }

        // If admin only can add members, hide external permissions
        if (isViewChecked(addMemberByAdminPanel)) {
            setViewVisible(addExternalByAllPanel, false);
            setViewVisible(addExternalBySameOrgPanel, false);
            setViewVisible(addExternalByAdminPanel, false);
        }

        // Post permissions
        if (params.isPostByAdmin) {
            setPanelChecked(postByAllPanel, false);
            setPanelChecked(postByAdminPanel, true);
        } else {
            setPanelChecked(postByAllPanel, true);
            setPanelChecked(postByAdminPanel, false);
        }

        // @all permissions
        if (params.isAtAllDisabled) {
            // Nobody can use @all
            setPanelChecked(useAtAllByEveryonePanel, false);
            setPanelChecked(useAtAllByAdminsPanel, false);
            setPanelChecked(useAtAllByNobodyPanel, true); 
        } else {
            if (params.isAtAllRestrictedToAdmins) {
                // Only admins can use @all
                setPanelChecked(useAtAllByEveryonePanel, false);
                setPanelChecked(useAtAllByAdminsPanel, true);
            } else {
                // Everyone can use @all
                setPanelChecked(useAtAllByEveryonePanel, true);
                setPanelChecked(useAtAllByAdminsPanel, false);
            }

            setPanelChecked(useAtAllByNobodyPanel,false);
        }
        
        // App permissions
        ZoomMessenger zoomMessenger = ChatSessionManager.getInstance().getZoomMessenger();
        // Without a messenger, both the app group's visibility and the app panels' selection are
        // left as they were.
        if (zoomMessenger != null) {
            // The app permissions group is shown only when the add-apps option is 3
            boolean isAccountGroup = zoomMessenger.getEnableAddZappAccountType_Option() == 3;
            setViewVisible(addAppsGroup, isAccountGroup);
            
            if (params.isInternalMemberCanAddApps) {
                setPanelChecked(addAppsByAdminPanel, false);
                setPanelChecked(addAppsByAllPanel, true);
            } else {
                setPanelChecked(addAppsByAdminPanel, true);
                setPanelChecked(addAppsByAllPanel, false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        
        int id = view.getId();
        // Back and close both return the current params and skip the refresh below, since the
        // screen is closing.
        if (id == R.id.btnBack || id == R.id.btnClose) {
            // 返回上一页或关闭
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                // 创建新的Bundle并复制所有参数
                Bundle resultBundle = new Bundle(getArguments());
                // 更新InnerParams
                resultBundle.putSerializable(RESULT_PARAMS, params);
                // 使用新的Bundle设置结果
                setTabletFragmentResult(resultBundle);
                dismiss();
            } else {
                // 在手机版设置结果
                Intent resultIntent = new Intent();
                // The caller reads this with getParamsFromIntent after RESULT_OK.
                resultIntent.putExtra(RESULT_PARAMS, params);
                finishFragment(Activity.RESULT_OK, resultIntent);
            }
            return;
        } else if (id == R.id.addMemberByAllPanel) {
            params.isOnlyAdminCanAddMembers = false;
        } else if (id == R.id.addMemberByAdminPanel) {
            // Choosing admin-only members also moves the external choice to admin-only, which the
            // refresh then hides. Switching back to all members does not restore the earlier
            // external choice.
            params.isOnlyAdminCanAddMembers = true; // 当让仅管理员可以添加成员时，让外部联系人发送和添加外部联系人权限为仅管理员，类型为true
            params.isOnlyAdminCanAddExternalUsers = true;
            params.isExternalUsersCanAddExternalUsers = true;

        } else if (id == R.id.optionIncludeExternal) {
            // Toggle external restriction (inverse of restrictSameOrg)
            if (canAddExternalContacts()) {
                // Turning external on also turns the share link on; turning it off leaves
                // isCanMakeShareLink as it was. When external is not allowed the click returns
                // with nothing changed and no redraw.
                params.isRestrictSameOrg = !params.isRestrictSameOrg;
                // 当让成员添加外部联系人时，允许分享群组链接，类型为true
                if (!params.isRestrictSameOrg) {
                    params.isCanMakeShareLink = true;
                }
            } else {
                // Don't allow toggle if not allowed to add external contacts
                return;
            }
        } else if (id == R.id.addExternalByAllPanel) {
            if (canAddExternalContacts()) {
                // The three external choices write flag pairs that refreshPermissionViews maps
                // back to one panel: all = (true, false), same org = (false, false), admin =
                // (true, true).
                params.isExternalUsersCanAddExternalUsers = true;
                params.isOnlyAdminCanAddExternalUsers = false;
            } else {
                // Don't allow selection if not allowed
                return;
            }
        } else if (id == R.id.addExternalBySameOrgPanel) {
            if (canAddExternalContacts()) {
                params.isExternalUsersCanAddExternalUsers = false;
                params.isOnlyAdminCanAddExternalUsers = false;
            } else {
                // Don't allow selection if not allowed
                return;
            }
        } else if (id == R.id.addExternalByAdminPanel) {
            if (canAddExternalContacts()) {
                params.isOnlyAdminCanAddExternalUsers = true;
                params.isExternalUsersCanAddExternalUsers = true;
            } else {
                // Don't allow selection if not allowed
                return;
            }
        } else if (id == R.id.postByAllPanel) {
            params.isPostByAdmin = false;
        } else if (id == R.id.postByAdminPanel) {
            params.isPostByAdmin = true;
        } else if (id == R.id.panelUseAtAllByEveryone) {
            params.isAtAllDisabled = false;
            params.isAtAllRestrictedToAdmins = false;
        } else if (id == R.id.panelUseAtAllByAdmins) {
            params.isAtAllDisabled = false;
            params.isAtAllRestrictedToAdmins = true;
        } else if (id == R.id.optionInviteExternalUsers) {
            // 切换邀请外部用户的方式：使用邀请状态链接或分享链接
            if (viewModel != null) {
                if (inviteExternalUsersCheck.isChecked()) {
                  params.isRestrictSameOrg = false;
                  params.isCanMakeShareLink = false;
                } else {
                  params.isRestrictSameOrg = false;
                  params.isCanMakeShareLink = true;
                }
                inviteExternalUsersCheck.setChecked(!inviteExternalUsersCheck.isChecked());
            }
            // This returns without a refresh, because the checkbox already shows the new
            // isCanMakeShareLink value.
            return;
        } else if (id == R.id.panelUseAtAllByNobody) {
            params.isAtAllDisabled = true;
            params.isAtAllRestrictedToAdmins = false;
        } else if (id == R.id.addAppsByAdminPanel) {
            params.isInternalMemberCanAddApps = false;
        } else if (id == R.id.addAppsByAllPanel) {
            params.isInternalMemberCanAddApps = true;
        } else {
            // Clicks from any other view are ignored and trigger no redraw.
            return;
        }
        
        // A full redraw keeps dependent visibility in step, such as the external panels hiding
        // when admin-only members is chosen.
        refreshPermissionViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached here; the fragment host attaches
        // the returned view.
        View view = inflater.inflate(R.layout.zm_advanced_permissions_for_create_group, null);

        // Title bar
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        inviteExternalUsersOption = view.findViewById(R.id.optionInviteExternalUsers);
        inviteExternalUsersOption.setOnClickListener(this);
        // The checkbox has no listener of its own; clicks on the option row flip it in onClick.
        inviteExternalUsersCheck = view.findViewById(R.id.chkSetInviteExternalUsers);

        // Handle tablet mode
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            view.findViewById(R.id.panelTitleBar)
                .setBackgroundColor(requireContext().getColor(R.color.zm_white));
            ((TextView)view.findViewById(R.id.txtTitle))
                .setTextColor(requireContext().getColor(R.color.zm_v2_txt_primary));

            view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnClose).setOnClickListener(this);
            view.findViewById(R.id.btnBack).setVisibility(View.GONE);
        }

        // Member permissions setup
        addMembersPanel = view.findViewById(R.id.panelAddMembers);
        // Each panel gets a listener and its image entry only when the layout contains it, so a
        // missing panel is skipped everywhere through the null checks in the helpers.
        addMemberByAllPanel = view.findViewById(R.id.addMemberByAllPanel);
        if (addMemberByAllPanel != null) {
            addMemberByAllPanel.setOnClickListener(this);
            panelImages.put(addMemberByAllPanel, view.findViewById(R.id.addMemberByAllImg));
        }
        
        addMemberByAdminPanel = view.findViewById(R.id.addMemberByAdminPanel);
        if (addMemberByAdminPanel != null) {
            addMemberByAdminPanel.setOnClickListener(this);
            panelImages.put(addMemberByAdminPanel, view.findViewById(R.id.addMemberByAdminImg));
        }

        // External permissions setup
        includeExternalOption = view.findViewById(R.id.optionIncludeExternal);
        if (includeExternalOption != null) {
            includeExternalOption.setOnClickListener(this);
        }
        // Like the invite checkbox, this has no listener; the includeExternalOption row handles
        // clicks.
        externalCheck = view.findViewById(R.id.chkSetExternal);
        
        addExternalByAllPanel = view.findViewById(R.id.addExternalByAllPanel);
        if (addExternalByAllPanel != null) {
            addExternalByAllPanel.setOnClickListener(this);
            panelImages.put(addExternalByAllPanel, view.findViewById(R.id.addExternalByAllImg));
        }
        
        addExternalBySameOrgPanel = view.findViewById(R.id.addExternalBySameOrgPanel);
        if (addExternalBySameOrgPanel != null) {
            addExternalBySameOrgPanel.setOnClickListener(this);
            panelImages.put(addExternalBySameOrgPanel, view.findViewById(R.id.addExternalBySameOrgImg));
        }
        
        addExternalByAdminPanel = view.findViewById(R.id.addExternalByAdminPanel);
        if (addExternalByAdminPanel != null) {
            addExternalByAdminPanel.setOnClickListener(this);
            panelImages.put(addExternalByAdminPanel, view.findViewById(R.id.addExternalByAdminImg));
        }

        // Post permissions setup
        postByAllPanel = view.findViewById(R.id.postByAllPanel);
        if (postByAllPanel != null) {
            postByAllPanel.setOnClickListener(this);
            panelImages.put(postByAllPanel, view.findViewById(R.id.postByAllImg));
        }
        
        postByAdminPanel = view.findViewById(R.id.postByAdminPanel);
        if (postByAdminPanel != null) {
            postByAdminPanel.setOnClickListener(this);
            panelImages.put(postByAdminPanel, view.findViewById(R.id.postByAdminImg));
        }

        // @all permissions setup
        useAtAllByEveryonePanel = view.findViewById(R.id.panelUseAtAllByEveryone);
        if (useAtAllByEveryonePanel != null) {
            useAtAllByEveryonePanel.setOnClickListener(this);
            panelImages.put(useAtAllByEveryonePanel, view.findViewById(R.id.useAtAllByEveryoneImg));
        }
        
        useAtAllByAdminsPanel = view.findViewById(R.id.panelUseAtAllByAdmins);
        if (useAtAllByAdminsPanel != null) {
            useAtAllByAdminsPanel.setOnClickListener(this);
            panelImages.put(useAtAllByAdminsPanel, view.findViewById(R.id.useAtAllByAdminsImg));
        }
        
        useAtAllByNobodyPanel = view.findViewById(R.id.panelUseAtAllByNobody);
        if (useAtAllByNobodyPanel != null) {
            useAtAllByNobodyPanel.setOnClickListener(this);
            panelImages.put(useAtAllByNobodyPanel, view.findViewById(R.id.useAtAllByNobodyImg));
        }
        
        // App permissions setup
        addAppsGroup = view.findViewById(R.id.addAppsViewGroup);
        addAppsByAdminPanel = view.findViewById(R.id.addAppsByAdminPanel);
        if (addAppsByAdminPanel != null) {
            addAppsByAdminPanel.setOnClickListener(this);
            panelImages.put(addAppsByAdminPanel, view.findViewById(R.id.addAppsByAdminImg));
        }
        
        addAppsByAllPanel = view.findViewById(R.id.addAppsByAllPanel);
        if (addAppsByAllPanel != null) {
            addAppsByAllPanel.setOnClickListener(this);
            panelImages.put(addAppsByAllPanel, view.findViewById(R.id.addAppsByAllImg));
        }

        // Admin-related labels depend on the multi-admin option
        ZoomMessenger zoomMessenger = ChatSessionManager.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // The admin labels switch between owner-and-admins and owner-only text; without a
            // messenger they keep the layout's default text.
            final boolean multipleAdmins = zoomMessenger.getEnableMultiChannelAdminsOption();

            TextView addMemberByAdminText = view.findViewById(R.id.addMemberByAdminText);
            if (addMemberByAdminText != null) {
                addMemberByAdminText.setText(multipleAdmins ?
                    R.string.zm_lbl_advanced_permissions_owner_and_admins_387580 :
                    R.string.zm_lbl_advanced_permissions_owner_only_387580
                );
            }

            TextView addExternalByAdminLabel = view.findViewById(R.id.addExternalByAdminText);
            if (addExternalByAdminLabel != null) {
                addExternalByAdminLabel.setText(multipleAdmins ?
                    R.string.zm_lbl_advanced_permissions_send_by_admins_label_387580 :
                    R.string.zm_lbl_advanced_permissions_send_by_owner_only_label_387580
                );
            }

            TextView postByAdminLabel = view.findViewById(R.id.postByAdminText);
            if (postByAdminLabel != null) {
                postByAdminLabel.setText(multipleAdmins ?
                    R.string.zm_lbl_advanced_permissions_post_by_owner_and_admins_label_387580 :
                    R.string.zm_mm_lbl_posting_permissions_admin_only_358252
                );
            }
        }

        // Load parameters from arguments
        Bundle args = getArguments();
        // Missing arguments or a missing RESULT_PARAMS leave the defaults in place. A field added
        // to InnerParams must also be copied here, or it keeps its default.
        if (args != null) {
            InnerParams loadedParams = (InnerParams) args.getSerializable(RESULT_PARAMS);
            if (loadedParams != null) {
                params.isPublicChannel = loadedParams.isPublicChannel;
                params.isOnlyAdminCanAddMembers = loadedParams.isOnlyAdminCanAddMembers;
                params.isRestrictSameOrg = loadedParams.isRestrictSameOrg;
                params.isExternalUsersCanAddExternalUsers = loadedParams.isExternalUsersCanAddExternalUsers;
                params.isOnlyAdminCanAddExternalUsers = loadedParams.isOnlyAdminCanAddExternalUsers;
                params.isPostByAdmin = loadedParams.isPostByAdmin;
                params.isAtAllDisabled = loadedParams.isAtAllDisabled;
                params.isAtAllRestrictedToAdmins = loadedParams.isAtAllRestrictedToAdmins;
                params.isCanMakeShareLink = loadedParams.isCanMakeShareLink;
                params.isInternalMemberCanAddApps = loadedParams.isInternalMemberCanAddApps;
            }
        }

        // This first draw runs before onViewCreated, so viewModel is still null and the invite
        // option stays hidden.
        refreshPermissionViews();
        return view;
    }
    

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // 创建ViewModelFactory
        AdvancedPermissionsViewModelFactory factory = new AdvancedPermissionsViewModelFactory(
            PermissionsRepositoryProvider.Instance.get(ChatSessionManager.getInstance()));
        
        // 使用ViewModelProvider创建ViewModel
        viewModel = new androidx.lifecycle.ViewModelProvider(requireActivity(), factory).get(AdvancedPermissionsViewModel.class);
    }

    /**
     * 用于存储高级权限设置参数的内部类
     * 实现Serializable接口以便在Intent中传递
     */
    public static class InnerParams implements Serializable {
        /**
         * A fixed serial version keeps serialized instances readable while the field set stays
         * compatible.
         */
        private static final long serialVersionUID = 1L;

        // 公开群组标识
        public boolean isPublicChannel = false;
        
        // 仅管理员可添加成员（true=仅管理员可添加，false=所有人可添加）
        public boolean isOnlyAdminCanAddMembers = false;
        
        // 是否排除外部用户（true=仅同组织，false=包含外部）
        public boolean isRestrictSameOrg = true;
        
        // 外部用户的权限配置
        // 是否允许外部用户添加外部用户
        public boolean isExternalUsersCanAddExternalUsers = true;
        // 仅管理员可添加外部用户
        public boolean isOnlyAdminCanAddExternalUsers = false;
        
        // 发布权限（true=仅管理员可发布，false=所有人可发布）
        public boolean isPostByAdmin = false;
        
        // @all权限
        // 禁用@all（true=完全禁止@all，false=允许@all）
        public boolean isAtAllDisabled = false;
        // 限制@all到管理员（仅当isAtAllDisabled=false时生效）
        public boolean isAtAllRestrictedToAdmins = false;
        
        // 是否可以生成群组邀请链接
        public boolean isCanMakeShareLink = false;
        
        // 内部成员可以添加应用
        public boolean isInternalMemberCanAddApps = false;
    }


}
