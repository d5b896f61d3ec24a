/*
 * Opens the input card fragment for the holder's message. It serializes the message meta to JSON
 * under the "data" argument and links the fragment back through a MetaCardCallback. It then hands
 * the fragment with R.id.inputcard_holder to a transaction built on the activity's support
 * fragment manager.
 */
package app.chat.ui4;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AppCompatActivity;
import config.AppConfig;
import app.ui5.InputCardFragment;

import com.zoho.livechat.android.R;

public final class MetaFragmentRunnable implements Runnable {

    public final InputCardViewHolder holder;

    public MetaFragmentRunnable(InputCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        InputCardViewHolder holder = this.holder;
        // The cast requires the action view's context to be an AppCompatActivity.
        FragmentManager fragmentManager = ((AppCompatActivity)holder.actionView.getContext()).getSupportFragmentManager();
        InputCardFragment fragment = new InputCardFragment();
        fragment.chatSession = new MetaCardCallback(this);
        Bundle arguments;
        (arguments = new Bundle()).putString("data", AppConfig.serializer.toJson(holder.message.getMeta()));
        fragment.setArguments(arguments);
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.g(fragment, R.id.inputcard_holder, 1, null);
        transaction.d(null);
        transaction.r(true, true);
    }
}
