/*
 * Fills one row of the PBX SMS session list from a session name and the session's contacts. A
 * session with more than one contact gets a group placeholder avatar. A single contact is resolved
 * to buddy info, by its JID or, when the JID is empty, by a phone-number lookup through
 * IMainService. The row then shows that buddy's avatar or a no-avatar placeholder.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;
import java.util.List;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.BuddyInfoHelper;
import us.zoom.proguard.ChatSessionManager;
import us.zoom.proguard.ChatShortcutHelper;
import us.zoom.proguard.ListUtils;
import us.zoom.proguard.ServiceLocator;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZoomChatModule;
import us.zoom.videomeetings.R;

/**
 * 这是给PBX的短信会话列表使用的
 */
public class IMAddrPBXSessionView extends IMAddrBaseView {

    public IMAddrPBXSessionView(Context context) {
        super(context, ZoomChatModule.getNavContext(), ChatSessionManager.getInstance());
    }

    public IMAddrPBXSessionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, ZoomChatModule.getNavContext(), ChatSessionManager.getInstance());
    }

    /**
     * A null or empty list leaves contactItem null and isMultiSession false, so no lookup runs and
     * the no-avatar placeholder is shown. For example, three contacts set isMultiSession and skip
     * the lookup, while exactly one contact becomes contactItem.
     */
    public void setSessionContacts(String sessionName, List<PhoneProtos.PBXMessageContact> contacts) {
        statusIcon.setVisibility(View.GONE);
        secondaryIcon.setVisibility(View.GONE);
        nameView.setText(sessionName);
        boolean isMultiSession = false;
        PhoneProtos.PBXMessageContact contactItem = null;
        if (!ListUtils.isEmpty(contacts)) {
            if (contacts.size() > 1) {
                isMultiSession = true;
            } else {
                contactItem = contacts.get(0);
            }
        }

        ZmBuddyMetaInfo buddy = null;
        if (contactItem != null) {
            // The return comes after the name is set but before any avatar options are applied, so
            // the avatar stays as it was before this call.
            if (ChatSessionManager.getInstance().getZoomMessenger() == null) {
                return;
            }
            String jid = contactItem.getJid();
            if (StringUtils.isEmpty(jid)) {
                // 这种情况下，说明没有拿到通讯录数据，自己去请求一下
                IMainService mainService = ServiceLocator.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    Bundle result = mainService.ZMPhoneSearchHelper_getBuddyByNumberWithCache(contactItem.getPhoneNumber());
                    // The lookup returns a Bundle keyed by the class name. Only a real
                    // ZmBuddyMetaInfo value is accepted; anything else leaves buddy null, which
                    // leads to the placeholder.
                    Serializable serializable = result.getSerializable(ZmBuddyMetaInfo.class.getName());
                    if (serializable instanceof ZmBuddyMetaInfo) {
                        buddy = (ZmBuddyMetaInfo) result.getSerializable(ZmBuddyMetaInfo.class.getName());
                    }
                }
            } else {
                buddy = BuddyInfoHelper.getBuddyInfo(jid);
            }
        }
        // The multi-contact case is tested first. In that case contactItem was never set, so buddy
        // is still null.
        if (isMultiSession) {
            AvatarView.AvatarOptions avatarOptions = new AvatarView.AvatarOptions(0, true)
                    .setPlaceholder(R.drawable.zm_ic_avatar_group, null);
            avatarView.setAvatarOptions(avatarOptions);
        } else if (buddy != null) {
            AvatarView.AvatarOptions avatarOptions = ChatShortcutHelper.buildAvatarOptions(buddy);
            avatarView.setAvatarOptions(avatarOptions);
        } else {
            AvatarView.AvatarOptions avatarOptions = new AvatarView.AvatarOptions(0, true)
                    .setPlaceholder(R.drawable.zm_no_avatar, null);
            avatarView.setAvatarOptions(avatarOptions);
        }
    }
}
