/*
 * Click listener whose action code, fixed at construction, decides what a click does. Codes 0 and
 * 1 open the same web address, and code 2 does nothing. Any other code calls
 * LiveChatUtil.openChat, with any Throwable caught into a Result so that a failure is logged
 * instead of escaping onClick.
 */
package app.chat.ui;

import android.view.View;

import app.core.ApplicationManager;

import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class LinkClickListener implements View.OnClickListener {
    public final int action;

    public LinkClickListener(int i) {
        this.action = i;
    }

    private final void handleClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        Object createFailure;
        switch (action) {
            case 0: {
                LiveChatUtil.openUrl("https://mobilisten.io/");
                return;
            }
            case 1: {
                LiveChatUtil.openUrl("https://mobilisten.io/");
                return;
            }
            case 2: {
                return;
            }
        }
        try {
            Result.Companion companionVar = Result.Companion;
            // The wait flag is read from UTSUtil.shouldWaitForWidgetInteractionTrigger at click
            // time; the other flags are fixed.
            LiveChatUtil.openChat(ApplicationManager.getApplication(), false, true, UTSUtil.shouldWaitForWidgetInteractionTrigger(), true);
            createFailure = Unit.INSTANCE;
        } catch (Throwable th) {
            Result.Companion companionVar2 = Result.Companion;
            createFailure = ResultKt.createFailure(th);
        }
        // Only a caught failure is logged; on success the value is Unit and nothing more happens.
        if (createFailure instanceof Result.Failure) {
            LiveChatUtil.log(((Result.Failure) createFailure).exception);
        }
    }
}
