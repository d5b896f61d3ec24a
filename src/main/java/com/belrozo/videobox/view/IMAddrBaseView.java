/*
 * Inflates one address-row layout into this LinearLayout and keeps its four child views in
 * protected fields for subclasses to fill. Both constructors store the navigation context and
 * session manager and then run the private initView. The fields are therefore set before a
 * subclass constructor body runs.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.proguard.ChatSessionManager;
import us.zoom.proguard.NavContext;
import us.zoom.videomeetings.R;

/**
 * A row of an address list: avatar, name, presence icon and a second icon. Subclasses fill it for
 * their kind of entry.
 */
public class IMAddrBaseView extends LinearLayout {

    protected final NavContext navContext;
    protected final ChatSessionManager sessionManager;
    protected AvatarView avatarView;
    protected TextView nameView;
    protected ImageView statusIcon;
    protected ImageView secondaryIcon;

    public IMAddrBaseView(Context context, NavContext navContext, ChatSessionManager sessionManager) {
        super(context);
        this.navContext = navContext;
        this.sessionManager = sessionManager;
        initView();
    }

    public IMAddrBaseView(Context context, AttributeSet attrs, NavContext navContext, ChatSessionManager sessionManager) {
        super(context, attrs);
        this.navContext = navContext;
        this.sessionManager = sessionManager;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's views under the row itself. Each lookup
        // below returns null if the layout has no view with that id.
        inflate(getContext(), R.layout.zm_im_addr_item, this);
        avatarView = findViewById(R.id.avatarView);
        nameView = findViewById(R.id.txtScreenName);
        statusIcon = findViewById(R.id.imgPresence);
        secondaryIcon = findViewById(R.id.imgSecondary);
    }
}
