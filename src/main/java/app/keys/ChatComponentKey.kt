package app.keys

/** The chat settings the SDK keeps on the device, each stored under its key name. */
enum class ChatComponentKey {
    /** Whether the visitor accepted that calls may be recorded. */
    CallRecordingConsentAccepted,

    /** The app key the SDK was initialised with. */
    AppKey,

    /** The visitor's name, as given in the chat's form. */
    VisitorName,

    /** The visitor's email address, as given in the chat's form. */
    VisitorEmail,

    /** The visitor's phone number, as given in the chat's form. */
    VisitorPhone,

    /** Whether an operator's request for the app log is noted in the chat (on unless the app turns it off). */
    IsLoggerEnabled,

    /** Whether a call row shows the operator's name (on unless the app turns it off). */
    CallsOperatorNameVisibility,

    /** Whether a call row shows the operator's picture (on unless the app turns it off). */
    CallsOperatorImageVisibility,

    /** How long (minutes) a finished chat's feedback card may still be answered. */
    FeedbackValidityDuration,

    /** Whether feedback is asked again after the visitor skipped it (on unless the app turns it off). */
    ShowFeedbackAfterSkip,

    /** Whether the launcher can be dragged into the dismiss area to hide it. */
    EnableDragDismissing,

    /** The triggers' scheduled alarms, by visitor action (JSON). */
    TriggersAlarmsData
}
