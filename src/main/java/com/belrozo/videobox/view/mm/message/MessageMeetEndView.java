/*
 * Shows a fixed meeting-ended row inflated from a single layout. It keeps no message item and has
 * no avatar, screen location or reaction labels, so its getters return null. Binding only attaches
 * this view to the item.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ReactionLabelsView;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

import us.zoom.videomeetings.R;

public class MessageMeetEndView extends AbsMessageView {

	public MessageMeetEndView(Context context) {
		super(context);
		initView();
	}

	public MessageMeetEndView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflateLayout();
	}

	/**
	 * Both constructors call this through initView, so a subclass that overrides it changes which
	 * layout is inflated.
	 */
	protected void inflateLayout() {
		View.inflate(getContext(), R.layout.zm_message_meeting_end, this);
	}

	@Override
	public AvatarView getAvatarView() {
		return null;
	}

	@Override
	public MMMessageItem getMessageItem() {
		return null;
	}

	@Override
	public Rect getMessageLocationOnScreen() {
		return null;
	}

	@Override
	public ReactionLabelsView getReactionLabelView() {
		return null;
	}

	/**
	 * Neither binding path stores the item, so getMessageItem still returns null after binding.
	 */
	@Override
	public void onBindMessageItem(MMMessageItem messageItem, boolean messageMentionedMe) {
		messageItem.attachView(this);
	}

	@Override
	public void setMessageItem(MMMessageItem messageItem) {
		messageItem.attachView(this);
	}

	@Override
	public void setSelectedState(boolean isSelected) {
	}
}
