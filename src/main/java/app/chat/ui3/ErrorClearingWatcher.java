/*
 * Clears the input error on a `VideoPlayer`'s layout as soon as the user edits its field.
 */
package app.chat.ui3;

import android.text.Editable;
import android.text.TextWatcher;

public final class ErrorClearingWatcher implements TextWatcher {
    public final VideoPlayer holder;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * The holder must expose `inputEditText` and `inputLayout`. Both are read on every change.
     */
    public ErrorClearingWatcher(VideoPlayer videoPlayer) {
        this.holder = videoPlayer;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        VideoPlayer videoPlayer = this.holder;
        // The focus check limits clearing to user typing. Text set while the field lacks focus
        // leaves the error showing.
        if (videoPlayer.inputEditText.hasFocus() && videoPlayer.inputLayout.getError() != null) {
            videoPlayer.inputLayout.setError(null);
        }
    }
}
