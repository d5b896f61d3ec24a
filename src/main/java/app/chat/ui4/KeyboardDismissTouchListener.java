/*
 * Touch listener whose behaviour is chosen by the mode given at construction: mode 0 consumes
 * every touch, while any other mode hides the keyboard for the touched view and returns false so
 * the event keeps going.
 */
package app.chat.ui4;

import android.view.MotionEvent;
import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

public final class KeyboardDismissTouchListener implements View.OnTouchListener {

    public final int mode;

    public KeyboardDismissTouchListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                // Mode 0 consumes the touch
                int position = AudioMessageViewHolder.playingPosition;
                return true;
            }
            default: {
                LiveChatUtil.hideKeyboard(v);
                return false;
            }
        }
    }
}
