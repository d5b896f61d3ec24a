/*
 * Builds and shows a titled list dialog for the given items on a coroutine. After rethrowing a
 * failed resume result, invokeSuspend fills a FeedbackDialogListener with the activity, the dialog
 * and a RecyclerView. The RecyclerView's RatingOptionsAdapter takes that listener, so the adapter
 * works from the items the listener holds. Both buttons share one MessageDialogClickListener built
 * with code 2 and the same fragment and items. The fragment must be attached, since its activity
 * is the context for the views and for most resource lookups.
 */
package app.chat.ui;

import android.app.Application;
import android.text.SpannableString;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.feedback.FeedbackDialogListener;
import app.chat.feedback.RatingOptionsAdapter;
import app.common.FontManager;
import app.init.InitHelper;
import androidx.core.content.ContextCompat;
import dialogs.DialogBuilderFactory;
import app.chat.util.TypefaceSpan;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowChatListDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatFragment fragment;
    public final ArrayList items;

    public ShowChatListDialogTask(ChatFragment fragment, ArrayList arrayList, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.items = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowChatListDialogTask(fragment, items, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((ShowChatListDialogTask) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Fragment fragment = this.fragment;
        FragmentActivity mActivity = fragment.getActivity();
        MessageDialogClickListener messageDialogClickListener2 = new MessageDialogClickListener(2, fragment, items);
        FeedbackDialogListener feedbackDialogListener = new FeedbackDialogListener();
        // An empty list is set first and is replaced by the passed items before the dialog is
        // shown.
        feedbackDialogListener.items = new ArrayList();
        feedbackDialogListener.activity = mActivity;
        AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(mActivity);
        Application application = MobilistenInitProvider.application;
        // Button labels come from the application context, while the title below uses the
        // activity.
        builder.setPositiveButton(InitHelper.getApplication().getString(R.string.common_submit), messageDialogClickListener2);
        builder.setNegativeButton(InitHelper.getApplication().getString(R.string.lanlanix_chat_dialog_cancel), messageDialogClickListener2);
        AlertDialog alertDialogCreate = builder.create();
        // The listener keeps the created dialog, and all later setup goes through this field.
        feedbackDialogListener.dialogButtons = alertDialogCreate;
        // The background is skipped when the dialog has no window.
        if (feedbackDialogListener.dialogButtons.getWindow() != null) {
            feedbackDialogListener.dialogButtons.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.lanlanix_vector_feedback_dialog_background));
        }
        // Registered before show, so the listener's show callback runs for this dialog.
        feedbackDialogListener.dialogButtons.setOnShowListener(feedbackDialogListener);
        feedbackDialogListener.items = this.items;
        FontManager fontManager = FontManager.getInstance();
        TypefaceSpan typefaceSpan = new TypefaceSpan(fontManager.typeface);
        String string = mActivity.getString(R.string.mobilisten_chat_dialog_select_your_option);
        SpannableString spannableString = new SpannableString(string);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole title, so the
        // entire text uses the FontManager typeface.
        spannableString.setSpan(typefaceSpan, 0, spannableString.length(), 33);
        feedbackDialogListener.dialogButtons.setTitle(spannableString);
        feedbackDialogListener.container = new RelativeLayout(mActivity);
        // Passing null attributes creates the list in code with default styling.
        feedbackDialogListener.recyclerView = new RecyclerView(mActivity, null);
        // setHasFixedSize lets RecyclerView skip recomputing its own size when the adapter
        // contents change.
        feedbackDialogListener.recyclerView.setHasFixedSize(true);
        feedbackDialogListener.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        feedbackDialogListener.recyclerView.setAdapter(new RatingOptionsAdapter(feedbackDialogListener));
        feedbackDialogListener.container.addView(feedbackDialogListener.recyclerView);
        // -1 is MATCH_PARENT for both width and height, so the list fills the container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        feedbackDialogListener.recyclerView.setLayoutParams(layoutParams);
        // Padding is 24 dp left, right and bottom and 16 dp top, converted to pixels by
        // FontManager.dpToPx.
        feedbackDialogListener.recyclerView.setPadding(FontManager.dpToPx(24.0f), FontManager.dpToPx(16.0f), FontManager.dpToPx(24.0f), FontManager.dpToPx(24.0f));
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
        feedbackDialogListener.container.setLayoutParams(layoutParams2);
        feedbackDialogListener.dialogButtons.setView(feedbackDialogListener.container);
        feedbackDialogListener.dialogButtons.show();
        // Sized after show so the size applies to the window as shown. For example, on a 1080 by
        // 2400 screen where dpToPx(60) is 165, the window becomes 915 by 1600, with the height
        // truncated to int.
        feedbackDialogListener.dialogButtons.getWindow().setLayout(FontManager.screenWidth() - FontManager.dpToPx(60.0f), (int) (FontManager.screenHeight() / 1.5d));
        return Unit.INSTANCE;
    }
}
