/*
 * A `Function1` whose behaviour is picked by `variant`. Variant 0 is a predicate over departments.
 * Any other variant handles events from the chat view model on a `ChatFragment`. Most handlers
 * clear the fragment's `pendingAction` and then open, exit or reset the chat, showing toasts as
 * needed. The sync and missed-audio results act only when `pendingAction` holds the matching
 * request. So requesters such as `MissedChatDialogListener` must set `pendingAction` before
 * launching the work. The predicate variant is used inside the event handler to find the
 * fragment's selected department in the department list.
 */
package app.chat.ui3;

import app.camera.SubmitDepartmentTask;
import app.chat.ui3.ChatFragment.PendingAction;
import app.common.DepartmentRepository;
import app.common.ToastHelper;
import app.consent.AnonymousNames;
import app.dispatch3.DispatchLambda;
import app.schedule.ListUtil;
import dorveno.DepartmentCleared;
import dorveno.DepartmentReset;
import dorveno.InitiateNewChatComplete;
import dorveno.MissedAudioComplete;
import dorveno.DorveNoEvent;
import dorveno.DorveNoUiEvent;
import dorveno.ReopenChatComplete;
import dorveno.ShowCallRecordingConsent;
import dorveno.ShowErrorMessage;
import dorveno.SyncFieldsComplete;

import android.app.Activity;
import android.os.BaseBundle;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatFragmentObserver implements Function1 {
    /**
     * 0 selects the department predicate, and any other value selects the event handler.
     */
    public final int variant;
    public final ChatFragment fragment;

    public ChatFragmentObserver(ChatFragment chatFragment, int variant) {
        this.variant = variant;
        this.fragment = chatFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // A department with a null id never matches. This expects
                // `fragment.selectedDepartment` to be set, since its id is read.
                return Boolean.valueOf(((Channel.Department) obj).getId() != null && ((Channel.Department) obj).getId().equals(this.fragment.selectedDepartment.getId()));
            default:
                DorveNoEvent dorveNoEvent = (DorveNoEvent) obj;
                ChatFragment chatFragment = this.fragment;
                // A fragment that is not attached gets no UI updates; the event is dropped.
                if (!chatFragment.isAdded()) {
                    return Unit.INSTANCE;
                }
                Activity activity = chatFragment.getActivity();
                if (dorveNoEvent instanceof SyncFieldsComplete) {
                    boolean syncSucceeded = ((SyncFieldsComplete) dorveNoEvent).isSuccess;
                    PendingAction pendingAction = chatFragment.pendingAction;
                    // A sync result is ignored unless one of the two sync actions is pending. This
                    // stops a stray result from triggering work.
                    if (pendingAction == PendingAction.SYNC_FOR_LOAD_FORM_FIELDS) {
                        chatFragment.pendingAction = PendingAction.NONE;
                        if (syncSucceeded) {
                            // Form fields are loaded only after a successful sync; a failed sync
                            // just clears the pending action.
                            LiveChatUtil.submitTaskToExecutorServiceSafely(new SubmitDepartmentTask(chatFragment, chatFragment.syncDepartment, chatFragment.syncQuestion, 17));
                        }
                    } else if (pendingAction == PendingAction.SYNC_FOR_DEPARTMENT_CHANGE) {
                        chatFragment.pendingAction = PendingAction.NONE;
                        // The department state is recorded and made current before the new
                        // department is bound.
                        chatFragment.selectedStates.add(chatFragment.departmentState);
                        chatFragment.currentState = chatFragment.departmentState;
                        SuggestionClickListener suggestionClickListener = chatFragment.suggestionClickListener;
                        if (suggestionClickListener != null) {
                            Channel.Department department = chatFragment.changedDepartment;
                            if (department != null) {
                                chatFragment.bindDepartment(suggestionClickListener, department);
                                // The question passed on comes from the fragment's arguments, or
                                // null if none is stored.
                                LiveChatUtil.submitTaskToExecutorServiceSafely(new SubmitDepartmentTask(chatFragment, department, chatFragment.getArguments().getString("question", null), 17));
                                chatFragment.refreshDepartmentView();
                            }
                        }
                        // The department callback runs even when no suggestion listener or changed
                        // department was available.
                        Function0<Unit> departmentCallback = chatFragment.departmentCallback;
                        if (departmentCallback != null) {
                            departmentCallback.invoke();
                        }
                    }
                } else {
                    if (dorveNoEvent instanceof InitiateNewChatComplete) {
                        InitiateNewChatComplete initiateNewChatComplete = (InitiateNewChatComplete) dorveNoEvent;
                        chatFragment.pendingAction = PendingAction.NONE;
                        // On success the new chat is opened. On failure the call flag, call state
                        // and loading indicator are all reset so the user can retry.
                        if (initiateNewChatComplete.isSuccess) {
                            chatFragment.openChat(initiateNewChatComplete.chat);
                        } else {
                            chatFragment.callActive = false;
                            chatFragment.resetCall();
                            chatFragment.setLoading(false);
                        }
                    } else if (dorveNoEvent instanceof DorveNoUiEvent) {
                        SalesIQChat lanlaNixChat = ((DorveNoUiEvent) dorveNoEvent).chat;
                        chatFragment.pendingAction = PendingAction.NONE;
                        // A null chat means the action produced no conversation, so the fragment
                        // resets instead of exiting.
                        if (lanlaNixChat != null) {
                            chatFragment.exitChat();
                            BaseBundle bundle = chatFragment.hostBundle;
                            // The activity is finished only when the host bundle allows it;
                            // otherwise leaving the chat is enough.
                            if (bundle != null && activity != null && bundle.getBoolean("can_finish_activity_on_call")) {
                                activity.finish();
                            }
                        } else {
                            chatFragment.resetCall();
                            chatFragment.setLoading(false);
                        }
                    } else if (dorveNoEvent instanceof MissedAudioComplete) {
                        SalesIQChat lanlaNixChat2 = ((MissedAudioComplete) dorveNoEvent).chat;
                        PendingAction pendingAction = chatFragment.pendingAction;
                        // Missed-audio and missed-chat results share one event type. Which branch
                        // runs depends on the action stored in `pendingAction`, and any other
                        // value ignores the event.
                        if (pendingAction == PendingAction.LEAVE_AS_MISSED_AUDIO) {
                            chatFragment.pendingAction = PendingAction.NONE;
                            if (lanlaNixChat2 != null) {
                                BaseBundle bundle = chatFragment.hostBundle;
                                if (bundle != null) {
                                    // With a chat, the activity is closed if the bundle allows it
                                    // or the host is a `ChatActivity`. Otherwise only the chat is
                                    // exited. Nothing happens when `hostBundle` is null.
                                    if (bundle.getBoolean("can_finish_activity_on_call") || (activity instanceof ChatActivity)) {
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    } else {
                                        chatFragment.exitChat();
                                    }
                                }
                            } else {
                                // Without a chat, the selected department is looked up again in
                                // `AnonymousNames.departments()` through the variant 0 predicate
                                // to get its current online status.
                                Channel.Department department = (Channel.Department) ListUtil.find(AnonymousNames.departments(), new ChatFragmentObserver(chatFragment, 0));
                                if (department != null) {
                                    Boolean isOnline = department.isOnline();
                                    // A null online status also counts as offline here, so it
                                    // shows the toast.
                                    if (isOnline != Boolean.TRUE) {
                                        ToastHelper.show(chatFragment.activityContext, chatFragment.toastAnchor, R.string.livechat_missedaudio_error_agent_offline);
                                    }
                                    chatFragment.selectedDepartment = department;
                                    // `createState` receives true only when the department is
                                    // online for certain.
                                    chatFragment.currentState = chatFragment.createState(department.isOnline() == Boolean.TRUE);
                                }
                                chatFragment.resetCall();
                                chatFragment.setLoading(false);
                            }
                        } else if (pendingAction == PendingAction.LEAVE_AS_MISSED_CHAT) {
                            chatFragment.pendingAction = PendingAction.NONE;
                            if (lanlaNixChat2 != null) {
                                // Status 3 takes the same closing path as the missed-audio case,
                                // and any other status opens the returned chat.
                                if (lanlaNixChat2.getStatus() == 3) {
                                    BaseBundle bundle = chatFragment.hostBundle;
                                    if (bundle != null) {
                                        if (bundle.getBoolean("can_finish_activity_on_call") || (activity instanceof ChatActivity)) {
                                            if (activity != null) {
                                                activity.finish();
                                            }
                                        } else {
                                            chatFragment.exitChat();
                                        }
                                    }
                                } else {
                                    chatFragment.openChat(lanlaNixChat2);
                                }
                            } else {
                                chatFragment.callActive = false;
                                chatFragment.setLoading(false);
                                SalesIQChat lanlaNixChat3 = chatFragment.currentChat;
                                // The department id comes from the current chat. With no current
                                // chat, null is looked up.
                                Channel.Department department = DepartmentRepository.findById(lanlaNixChat3 == null ? null : lanlaNixChat3.getDeptid());
                                if (department != null) {
                                    chatFragment.selectedDepartment = department;
                                    if (department.isOnline() != Boolean.TRUE) {
                                        ToastHelper.show(chatFragment.activityContext, chatFragment.toastAnchor, R.string.livechat_missedaudio_error_agent_offline);
                                    }
                                    chatFragment.currentState = chatFragment.createState(department.isOnline() == Boolean.TRUE);
                                    chatFragment.hideDialog();
                                    // The department is submitted without a question, unlike the
                                    // department-change path, which reads one from the arguments.
                                    LiveChatUtil.submitTaskToExecutorServiceSafely(new SubmitDepartmentTask(chatFragment, department, null, 17));
                                    chatFragment.refreshDepartmentView();
                                }
                            }
                        }
                    } else if (dorveNoEvent instanceof ShowErrorMessage) {
                        ToastHelper.show(chatFragment.activityContext, chatFragment.toastAnchor, ((ShowErrorMessage) dorveNoEvent).errorMessage);
                        chatFragment.resetCall();
                        chatFragment.setLoading(false);
                    } else if (dorveNoEvent instanceof ShowCallRecordingConsent) {
                        ShowCallRecordingConsent showCallRecordingConsent = (ShowCallRecordingConsent) dorveNoEvent;
                        // Consent for call recording is handled asynchronously. The subscription
                        // is given a `DispatchLambda` holding this fragment and the event.
                        AnonymousNames.subscribe(showCallRecordingConsent.context, new DispatchLambda(2, chatFragment, showCallRecordingConsent));
                    } else if (dorveNoEvent instanceof ReopenChatComplete) {
                        ReopenChatComplete reopenChatComplete = (ReopenChatComplete) dorveNoEvent;
                        chatFragment.pendingAction = PendingAction.NONE;
                        if (reopenChatComplete.isSuccess) {
                            // On success, `hostBundle` and the "chat_fragment_result_listener" key
                            // are passed to the parent fragment manager before the chat is exited.
                            chatFragment.getParentFragmentManager().l0(chatFragment.hostBundle, "chat_fragment_result_listener");
                            chatFragment.exitChat();
                        } else {
                            chatFragment.resetCall();
                            chatFragment.setLoading(false);
                        }
                    } else if (dorveNoEvent instanceof DepartmentCleared) {
                        chatFragment.pendingAction = PendingAction.NONE;
                        chatFragment.selectedDepartment = null;
                        SalesIQChat lanlaNixChat4 = chatFragment.currentChat;
                        if (lanlaNixChat4 != null) {
                            lanlaNixChat4.setDeptid(null);
                            chatFragment.currentChat.setDepartmentName(null);
                        }
                        ToastHelper.show(chatFragment.activityContext, chatFragment.toastAnchor, R.string.reset_department_internal_message);
                        chatFragment.resetCall();
                        chatFragment.setLoading(false);
                        chatFragment.binding.inputEditText.setText(null);
                    } else if (dorveNoEvent instanceof DepartmentReset) {
                        chatFragment.pendingAction = PendingAction.NONE;
                        chatFragment.selectedDepartment = null;
                        SalesIQChat lanlaNixChat5 = chatFragment.currentChat;
                        if (lanlaNixChat5 != null) {
                            lanlaNixChat5.setDeptid(null);
                            chatFragment.currentChat.setDepartmentName(null);
                        }
                        ToastHelper.show(chatFragment.activityContext, chatFragment.toastAnchor, R.string.limit_department_internal_message);
                        chatFragment.resetCall();
                        chatFragment.setLoading(false);
                        chatFragment.binding.inputEditText.setText(null);
                    }
                }
                // Event types not matched above fall through here unchanged.
                return Unit.INSTANCE;
        }
    }
}
