/*
 * Runs after the delay posted by ButtonCardViewHolder and opens a DateTimeInputFragment for the
 * holder's current message. The message meta is serialized to JSON under the key data in the
 * fragment's arguments. The fragment is then given to a transaction on the activity's support
 * fragment manager, along with the siq_container view ID.
 */
package app.chat.ui4;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zoho.livechat.android.R;

import app.ui5.DateTimeInputFragment;
import androidx.appcompat.app.AppCompatActivity;
import config.AppConfig;

public final class OpenDisplayCardSheetTask implements Runnable {
    public final ButtonCardViewHolder holder;

    public OpenDisplayCardSheetTask(final ButtonCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The button's context must be an AppCompatActivity; any other context fails this cast
        // with ClassCastException.
        FragmentManager fm = ((AppCompatActivity) holder.actionButton.getContext()).getSupportFragmentManager();
        final DateTimeInputFragment sheet = new DateTimeInputFragment();
        sheet.resultListener = new com.facebook.gamingservices.b_2(this, 28);
        Bundle data = new Bundle();
        data.putString("data", AppConfig.serializer.toJson(holder.currentMessage.getMeta()));
        sheet.setArguments(data);
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
        transaction.g(sheet, R.id.siq_container, 1, null);
        transaction.d(null);
        transaction.r(true, true);
    }
}
