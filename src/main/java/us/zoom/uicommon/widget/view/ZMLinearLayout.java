/*
 * A LinearLayout that carries a dark-UI flag: each of the four constructors passes its arguments
 * unchanged to the matching LinearLayout constructor, and setIsDarkUI overwrites the protected
 * flag, which starts false and which this class never reads.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ZMLinearLayout extends LinearLayout {
	protected boolean isDarkUI = false;

	public ZMLinearLayout(Context context) {
		super(context);
	}

	public ZMLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZMLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ZMLinearLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void setIsDarkUI(boolean isDarkUI) {
		this.isDarkUI = isDarkUI;
	}

}
