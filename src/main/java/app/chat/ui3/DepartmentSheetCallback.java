/*
 * `Function0` that switches the end icon of the department input as the department bottom sheet is
 * shown or dismissed. On dismiss it also clears focus from the input field.
 */
package app.chat.ui3;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.jvm.functions.Function0;

public final class DepartmentSheetCallback implements Function0 {
    /**
     * 0 runs the on-show steps, and any other value runs the on-dismiss steps.
     */
    public final int variant;
    public final SuggestionClickListener listener;

    public DepartmentSheetCallback(SuggestionClickListener suggestionClickListener, int i) {
        this.variant = i;
        this.listener = suggestionClickListener;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                LiveChatUtil.log("showDepartmentBottomSheet onShow");
                this.listener.inputLayout.setEndIconDrawable(2131231237);
                break;
            default:
                // Focus is cleared before the icon is swapped back, so the field doesn't stay
                // focused after the sheet closes.
                this.listener.inputEditText.clearFocus();
                LiveChatUtil.log("showDepartmentBottomSheet onDismiss");
                this.listener.inputLayout.setEndIconDrawable(2131231234);
                break;
        }
        // Returns null rather than `Unit` for both variants.
        return null;
    }
}
