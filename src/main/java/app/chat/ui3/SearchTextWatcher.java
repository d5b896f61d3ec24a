/*
 * `TextWatcher` with two roles picked by `variant`, reacting in `onTextChanged`. Variant 0 pairs a
 * `ChatFragment` owner with a `ChoiceViewHolder` target. It records the search text and refreshes
 * a shown error. Any other variant pairs an `InputCardViewHolder2` owner with a `TextView` target.
 * It filters the card's options and shows the target view when nothing matches. The before and
 * after hooks call empty helpers for every variant.
 */
package app.chat.ui3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.chat.ui.ChatFragment;
import app.chat.ui4.InputCardViewHolder2;
import app.chat.ui4.ResponseOptionAdapter;
import app.network.ConnectivityChecker;
import time.TimeUtil;

public final class SearchTextWatcher implements TextWatcher {
    public final int variant;
    /**
     * Cast to `ChatFragment` for variant 0, otherwise to `InputCardViewHolder2`.
     */
    public final Object owner;
    /**
     * Cast to `ChoiceViewHolder` for variant 0, otherwise to a `TextView` shown when no option
     * matches.
     */
    public final Object target;

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.variant) {
            default:
                afterChange(editable);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.variant) {
            default:
                beforeChange(charSequence);
                return;
        }
    }

    private void afterChange(Editable editable) {
    }

    private void beforeChange(CharSequence charSequence) {
    }

    public SearchTextWatcher(int i, Object obj, Object obj2) {
        this.variant = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.variant) {
            case 0:
                onChangeText(i, i2, i3, charSequence);
                return;
            default:
                onBeforeChangeText(i, i2, i3, charSequence);
                return;
        }
    }

    private void onBeforeChangeText(int i, int i2, int i3, CharSequence charSequence) {
        View textView = (TextView) this.target;
        InputCardViewHolder2 inputCardViewHolder2 = (InputCardViewHolder2) this.owner;
        // Text that is only whitespace counts as empty. For example "  " restores the full option
        // list instead of filtering.
        if (charSequence.toString().trim().length() > 0) {
            if (InputCardViewHolder2.filterOptions(charSequence, inputCardViewHolder2.options).size() == 0) {
                // Visibility 0 and 8 are `View.VISIBLE` and `View.GONE`, so the target shows only
                // when the filter returns no options.
                textView.setVisibility(0);
            } else {
                textView.setVisibility(8);
            }
            ResponseOptionAdapter responseOptionAdapter = inputCardViewHolder2.optionsAdapter;
            // The filter runs again here, separately from the size check above. The adapter gets
            // this second result and is told to redraw.
            responseOptionAdapter.options = InputCardViewHolder2.filterOptions(charSequence, inputCardViewHolder2.options);
            responseOptionAdapter.notifyDataSetChanged();
            return;
        }
        ResponseOptionAdapter responseOptionAdapter2 = inputCardViewHolder2.optionsAdapter;
        // Empty input puts the unfiltered list back, and the target view keeps whatever visibility
        // it last had.
        responseOptionAdapter2.options = inputCardViewHolder2.options;
        responseOptionAdapter2.notifyDataSetChanged();
    }

    private void onChangeText(int i, int i2, int i3, CharSequence charSequence) {
        ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) this.target;
        ChatFragment chatFragment = (ChatFragment) this.owner;
        if (charSequence != null) {
            // When there is no connection, `TimeUtil.sync` is called before the text is stored.
            if (!ConnectivityChecker.isConnected()) {
                TimeUtil.sync();
            }
            chatFragment.searchText = charSequence.toString();
        } else {
            // A null sequence clears the stored search text instead of storing "null".
            chatFragment.searchText = null;
        }
        // An existing error is refreshed from the fragment's current query, but only while the
        // field is focused.
        if (choiceViewHolder.inputEditText.hasFocus() && choiceViewHolder.inputLayout.getError() != null) {
            choiceViewHolder.showError(chatFragment.currentQuery());
        }
    }
}
