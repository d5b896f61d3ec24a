package com.belrozo.videobox.view.mm;

/**
 * Actions a message row reports to its listener. Handlers may switch on these constants, so
 * renaming or removing one affects every listener.
 */
public enum MessageItemAction {
    /**
     * Show Message context menu for normal message
     */
    MessageItemShowContextMenu,

    /**
     * Show Message context menu for url
     */
    MessageItemShowContextMenuForLink,

    /**
     * Show Message context menu for a single element
     */
    MessageItemShowContextMenuForSingleElement,

    /**
     * Retry a message in error status
     */
    MessageItemRetryForErrorStatus,

    /**
     * Click user avatar in the message item
     */
    MessageItemClickAvatar,

    /**
     * Long click user avatar in the message item
     */
    MessageItemLongClickAvatar,

    /**
     * Cancel an in-progress file download from the message item.
     */
    MessageItemCancelFileDownload,

    /**
     * Click the add-on label in the message item.
     */
    MessageItemClickAddonLabel,
    /**
     * click addon action
     */
    MessageItemOnAddOnAction,

    /**
     * click more addon action
     */
    MessageItemOnAddOnActionMore,
    /**
     * click template edit
     */
    MessageItemEditTemplateAction,

    /**
     * click template reselect
     */
    MessageItemSelectTemplateAction,

    /**
     * click app shortcuts
     */
    MessageItemClickAppShortcutsAction,

    /**
     * click link preview card
     */
    MessageItemClickLinkPreview,

    /**
     * click message item
     */
    MessageItemClick,

    /**
     * click single element in message item
     */
    MessageItemClickSingleElement,

    /**
     * click meeting participants
     */
    MessageItemClickMeetingParticipants,

    /**
     * click more options
     */
    MessageItemClickMoreOptions,

    /**
     * click star
     */
    MessageItemClickStar,

    /**
     * click no
     */
    MessageItemClickNo,

    /**
     * click whiteboard
     */
    MessageItemClickWhiteboard,

    /**
     * click deep link in message
     */
    MessageItemClickDeepLink,

    /**
     * reaction: show floating text
     */
    ReactionShowFloatingText,

    /**
     * reaction: click reaction label
     */
    ReactionClickReactionLabel,

    /**
     * reaction: click add label to add reaction
     */
    ReactionAddReactionLabel,

    /**
     * reaction: click add label to add reply
     */
    ReactionAddReplyLabel,

    /**
     * reaction: click more action label
     */
    ReactionClickMoreActionLabel,

    /**
     * reaction: long click reaction label
     */
    ReactionLongClickReactionLabel,

    /**
     * reaction: long click add reaction label
     */
    ReactionLongClickAddReactionLabel,

    /**
     * reaction: reach reaction limit
     */
    ReactionReachReactionLimit,

    /**
     * the message item action:
     * click more replies
     */
    ReactionClickMoreReply,

    /**
     * the schedule meeting invitation action:
     * join meeting
     */
    ScheduleMeetingJoinMeeting,

    /**
     * the schedule meeting invitation action:
     * start meeting
     */
    ScheduleMeetingStartMeeting,

    /**
     * the schedule meeting invitation action:
     * show member list
     */
    ScheduleMeetingShowMemberList,

    /**
     * the schedule meeting invitation action:
     * show recurring tip
     */
    ScheduleMeetingShowRecurringTip
}
