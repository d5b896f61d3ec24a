/*
 * Models one chat message as a mutable object: a few constructor values plus many settable fields
 * that parsers and stores fill after construction. Nested types cover its meta (cards, buttons,
 * input cards), attachment, display extras and the reply it answers. The secondary constructor
 * sets chat, id, text, status and time, and everything else starts at a default such as Sending,
 * Text, false or null. copy builds a new Message through that constructor and moves every field
 * across, sharing nested objects by reference. Extras has its own copy that keeps everything but
 * messageIds.
 */
package com.zoho.livechat.android.modules.messages.domain.entities

/**
 * A chat message, with its meta: the cards it carries (a display card: an image shown with the
 * message).
 */
open class Message(var meta: Meta?) {
    /**
     * displayCard is fixed at construction and cannot be null; every other meta value is optional
     * and set afterwards, so readers must expect null.
     */
    class Meta(val displayCard: DisplayCard) {
        /** What the server asks of the chat with this message ("pending": an action is awaited before the visitor types on). */
        var action: String? = null

        /** The card the message asks the visitor to answer in the input, if any. */
        var inputCard: InputCard? = null

        /** The message is a step of a form, which keeps its own input state. */
        var isFormMessage: Boolean = false

        /** How long (seconds) the message shows as being typed before it shows whole; null: the chat's delay. */
        var typingDelay: Long? = null

        /** Set when the message carries a card number the visitor gave, for the server to keep masked. */
        @com.google.gson.annotations.SerializedName("credit_card")
        var creditCard: CreditCard? = null

        /** The kind of knowledge-base resource the message shares ("article"), if any. */
        var resourceType: String? = null

        /** The id of the shared resource, which a tap opens. */
        var resourceId: String? = null

        /** The title of the shared resource. */
        var resourceTitle: String? = null

        /** Who wrote the shared resource. */
        var creator: User? = null

        /** Who last changed the shared resource. */
        var lastModifier: User? = null

        /** The data of a card that carries a value, such as a place on a map. */
        var cardData: CardData? = null

        /** A card's data: its value. */
        class CardData(val value: Value?) {
            /** A place the card shows: its image and where it is. */
            class Value(val image: String?, val latitude: Double, val longitude: Double)
        }

        /** A button of a card: what kind it is and, for a client action, the action's name. */
        class Action(val type: String?, val clientActionName: String?) {
            /** The button's text. */
            var label: String = ""

            /** The button's name (whom a client action is sent to). */
            var name: String? = null

            /** The address a "url" button opens. */
            var link: String? = null
        }
    }

    /** A person named in a message's meta. */
    class User(val id: Any?, val name: String?)

    /** A card answered in the input: what kind of answer it asks for. */
    class InputCard(val type: f_2?) {
        /** The text of the card's button. */
        var label: String? = null

        /** The hint shown in the card's input. */
        var placeholder: String? = null

        /** The options offered (objects with a "value" and a "label"), if any. */
        var options: com.google.gson.JsonElement? = null

        /** Whether more than one option may be chosen; null counts as no. */
        @get:JvmName("isMultiple")
        var isMultiple: Boolean? = null

        /** The most options that may be chosen (0: no limit). */
        var maximumSelection: Int = 0

        /** The fewest options that must be chosen. */
        var minimumSelection: Int = 0

        /** The title of the options dialog. */
        var selectLabel: String? = null

        /** The values a slider steps through. */
        var values: MutableList<String> = ArrayList()

        /** The value a slider starts on, if any. */
        var defaultValue: String? = null

        /** The slots offered: one array for today (time slots), else an object of date to slot array. */
        var timeSlots: com.google.gson.JsonElement? = null

        /** Whether the answer carries the visitor's time zone; null counts as no. */
        @get:JvmName("isTimeZone")
        var isTimeZone: Boolean? = null

        /** Whether the dates are asked with a time of day; null counts as no. */
        @get:JvmName("isTime")
        var isTime: Boolean? = null

        /** The earliest date allowed: a signed day offset from today ("+3", "-1") or epoch millis. */
        var from: String? = null

        /** The latest date allowed, in the same form as [from]. */
        var to: String? = null

        /** How many options a rating card offers (3 to 10 stars). */
        var level: Int = 0

        /** The answer the card starts filled with, if any. */
        var value: String? = null

        /** The card's own error texts; the first is shown for a refused answer. */
        var error: List<String>? = null

        /** The dialing code the card's phone number starts with (such as "+44"), if any. */
        var countryCode: String? = null

        /** The fewest and the most files a file-upload card takes at once; null when it sets none. */
        var minimumLimit: Int? = null
        /**
         * Unlike the selection counts, which default to 0, both limits stay null when the card
         * sets none, so each must be checked for null before use.
         */
        var maximumLimit: Int? = null
    }

    /** The kinds of answer an input card asks for. */
    enum class f_2 {
        /**
         * stringValue is the entry's exact name, so renaming an entry changes what the messages
         * table stores for that kind, while reordering entries changes nothing stored.
         */
        Text,
        VisitorName,
        VisitorEmail,
        VisitorPhone,
        WidgetSlider,
        WidgetRangeSlider,
        WidgetInputDropdown,

        /** A feedback message (the visitor's rating of the chat), as message kinds are named when one is made. */
        Feedback,

        /** A card asking for one of today's time slots. */
        WidgetTimeslots,

        /** A card asking for a range of dates (a start and an end). */
        WidgetRangeCalendar,

        /** A card asking for a hidden text (such as a name or code), sent masked. */
        WidgetInputName,

        /** Messages carrying a file, by its kind, and a shared knowledge-base article (the rows the chat's list picks by them). */
        Image,
        Video,
        Audio,
        File,
        Article,

        /** A card asking for a rating of up to ten stars. */
        WidgetStarRating,

        /** A card asking for a thumbs up or down. */
        WidgetLikeRating,

        /** A card asking for an e-mail address. */
        WidgetInputEmail,

        /** A card asking for a phone number and its country code. */
        WidgetInputTelephone,

        /** A card asking for files, between its input card's limits of them. */
        WidgetFileUpload,

        /** The row that stands for older messages still to be loaded. */
        LoadMore,

        /** A note in the chat that an operator asked for the visitor's app log (the push's "type"). */
        RequestLog;

        /** The kind as the messages table stores it. */
        val stringValue: String get() = name
    }

    /**
     * image is the only value a card must have; its lists and link info are set afterwards and may
     * stay null.
     */
    class DisplayCard(val image: String) {
        /** The card's description under its text. */
        var description: String? = null

        /** The articles the card lists. */
        var articles: Articles? = null

        /** Whether the articles' label is hidden; null counts as no. */
        @get:JvmName("isHideLabel")
        var isHideLabel: Boolean? = null

        /** The links the card lists. */
        var links: MutableList<Link>? = null

        /** The buttons of the card. */
        var actions: MutableList<Meta.Action>? = null

        /** The page a link-preview card shows. */
        var linkInfo: LinkInfo? = null

        /** A link of the card: its text and address. */
        class Link(val text: String?, val url: String?) {
            /** The icon shown before the link, if any. */
            var icon: String? = null
        }

        /** The page a link preview shows: its address and title. */
        class LinkInfo(val url: String?, val title: String?)

        /** The articles of a card, in the shape the server sent them. */
        sealed class Articles {
            /** Articles each with an id and an address. */
            class NewObject(val list: List<Article>) : Articles() {
                /** An article: opened by its id, else by its address. */
                class Article(val id: String?, val url: String?, val title: String?)
            }

            /** Articles as plain titles (the older form). */
            class OldObject(val list: List<String>) : Articles()
        }
    }

    /** The message's own id, unique in its chat. */
    var id: String = ""

    /** The chat the message belongs to. */
    var chatId: String? = null

    /** The conversation the message belongs to, once the chat has one. */
    var conversationId: String? = null

    /** The text of the message. */
    var content: String? = null

    /** A note sent with an attachment, shown in place of content when there is none. */
    var comment: String? = null

    /** The id the visitor's device gave the message before the server had it. */
    var uniqueID: String? = null

    /** Where the message stands on its way to the server. */
    var status: e_2 = e_2.Sending

    /** The question this message answers, when it is a reply to a bot's or trigger's question. */
    var respondedMessage: RespondedMessage? = null

    /** What the message carries: text, or a file of some kind. */
    var messageType: MessageType = MessageType.Text

    /** The file the message carries, if any. */
    var attachment: Attachment? = null

    /** How the file is shown: its cover, size and play time, and whether it is a voice note. */
    var extras: Extras? = null

    /** The time the message was written (ms). */
    var serverTime: Long = 0L

    /** The message's place in the conversation as the server numbers it (1: the first); null until it is known. */
    var sequenceId: Long? = null

    /** A visitor's message with its text, written in the chat at a time (ms). */
    constructor(chatId: String?, id: String, content: String?, status: e_2, serverTime: Long) : this(null) {
        // Runs after the primary constructor has left meta null and applied every property's
        // initializer, so these five assignments replace the defaults of id, status and serverTime
        // and set the chat and the text.
        this.chatId = chatId
        this.id = id
        this.content = content
        this.status = status
        this.serverTime = serverTime
    }

    /** The states of a message being sent. */
    enum class e_2 {
        /**
         * The default of status, so a message made through the primary constructor starts here.
         */
        Sending,
        Uploading,
        WaitingForWms,
        Sent,
        /**
         * Failure and WmsFailure are the two states that isFailed reports as failed.
         */
        Failure,
        WmsFailure;

        /**
         * isFailed accepts null: a null status counts as not failed, as do Sending, Uploading,
         * WaitingForWms and Sent.
         */
        companion object {
            /** Whether a message in this state did not reach the server and may be retried. */
            @JvmStatic
            fun isFailed(status: e_2?): Boolean = status == Failure || status == WmsFailure
        }
    }

    /** What a message carries. */
    enum class MessageType {
        /**
         * The default of messageType, so a message whose type is never set counts as text.
         */
        Text,
        Image,
        Video,
        Audio,
        File,
        Feedback,
        Question
    }

    /** A file sent with a message: its type, where it is kept on the device, its size and name. */
    class Attachment(
        val type: String?,
        val localPath: String?,
        val dimension: Dimension?,
        val fileSize: Long,
        val fileName: String?,
        val mimeType: String?
    ) {
        /** A file that is no picture (the app's logs): its name, type and size; kept nowhere on the device as an attachment. */
        constructor(fileName: String?, fileExtn: String?, fileSize: Long, fileMimeType: String?) :
            this(fileExtn, null, null, fileSize, fileName, fileMimeType)

        /** The width and height of an image, in pixels. */
        class Dimension(val width: Int, val height: Int)

        /** The rating the visitor gave with a feedback message (its stars or smiley), null when none was given. */
        var rating: Int? = null

        /** Where the file is kept on the server. */
        var url: String? = null

        /** The comment the visitor wrote with a feedback message's rating. */
        @com.google.gson.annotations.SerializedName("ratingmessage")
        var ratingMessage: String? = null

        /** When the feedback was given (the feedback message's client time, ms). */
        var feedbackTime: Long = 0L

        /** Whether the time to rate has passed; null when not known. */
        @get:JvmName("isFeedbackCardExpired")
        var isFeedbackCardExpired: Boolean? = null

        /** A small blurred preview of an image (Base64), shown until the image itself is on the device. */
        @com.google.gson.annotations.SerializedName("blur_image")
        var blurImage: String? = null

        /** The file's size in bytes. */
        val size: Long
            get() = fileSize
    }

    /** How an attachment is shown: its cover file, size, play time (ms, -1 unknown) and its label. */
    class Extras(
        val coverPath: String?,
        val coverName: String?,
        val fileSize: Long,
        val duration: Long,
        val durationLabel: String?,
        val type: entities.MessageExtrasType
    ) {
        /** A file made on the device (fileurl, its path) and where it came from (filedrid); it has no play time. */
        constructor(fileurl: String?, filename: String?, filesize: Long, filedrid: app.files.FileSource?) :
            this(fileurl, filename, filesize, -1L, null, entities.MessageExtrasType.Attachment) {
            // Set after delegation, since fileSource is not a primary-constructor value. The
            // delegated call fixes duration at -1 with no label, so getMediaDurationText gives
            // null for such extras, whereas a known 125000 ms would show as "2:05" (125000 / 60000
            // is 2, and 125 % 60 is 5).
            fileSource = filedrid
        }

        /** Where a file made on the device came from (the app's logs); null for one the visitor picked. */
        var fileSource: app.files.FileSource? = null

        /** Where the downloaded file is kept on the device, once it is. */
        var localFilePath: String? = null

        /** Whether the message invites the visitor to a chat a trigger started. */
        var isTriggerChatInvite: Boolean = false

        /** The size (bytes) of the downloaded copy. */
        var localFileSize: Long = 0L

        /** The ids of the messages sent together with this one as one batch (files picked at once), if any. */
        var messageIds: List<String>? = null

        /** A copy of these extras carrying messageIds. */
        fun copy(messageIds: List<String>? = this.messageIds): Extras {
            // Rebuilt through the primary constructor, then each body property is moved across;
            // fileSource and the others are shared references, not clones.
            val copy = Extras(coverPath, coverName, fileSize, duration, durationLabel, type)
            copy.fileSource = fileSource
            // The local path and size come over, so a copy still points at the same downloaded
            // file.
            copy.localFilePath = localFilePath
            copy.isTriggerChatInvite = isTriggerChatInvite
            copy.localFileSize = localFileSize
            // The only value taken from the argument; by default it is this list itself, so the
            // copy and the original then share one list.
            copy.messageIds = messageIds
            return copy
        }

        /** The play time (ms). */
        fun getMediaDuration(): Long = duration

        /** The play time as shown ("m:ss"): the label when there is one. */
        fun getMediaDurationText(): String? = durationLabel ?: if (duration < 0) null else String.format("%d:%02d", duration / 60000, duration / 1000 % 60)
    }

    /**
     * The message a visitor's reply answers (a bot's or trigger's question), with the options it
     * offered.
     */
    class RespondedMessage(val id: String?, val values: List<Value>?) {
        /** One offered option: its value and the label shown. */
        class Value(val value: String?, val label: String?) {
            /** Options are the same when their values and labels are. */
            override fun equals(other: Any?): Boolean = other is Value && other.value == value && other.label == label

            /**
             * Agrees with equals: equal values and labels give equal hashes. A null part counts as
             * 0, so value "a" with no label hashes as "a".hashCode() * 31.
             */
            override fun hashCode(): Int = (value?.hashCode() ?: 0) * 31 + (label?.hashCode() ?: 0)

            /**
             * getLabels keeps order and nulls, so its result lines up index by index with the
             * options given.
             */
            companion object {
                /** The labels of the options, in order. */
                @JvmStatic
                fun getLabels(values: List<Value>): List<String?> = values.map { it.label }
            }
        }
    }

    /** The key the visitor's message was sent with, by which the server acknowledges it; null for others' messages. */
    var acknowledgementKey: String? = null

    /** Whether the message was deleted from the chat. */
    var isDeleted: Boolean = false

    /** A text (an attender's name in the typing note) with the form it is shown in. */
    open class Content(val text: String, val shown: CharSequence)

    /** The typing note's name, as VisitorMessageCoroutine makes it. */
    class a_2(text: String, shown: CharSequence) : Content(text, shown)

    /** The card-number setting of a message's meta: enabled when the text is a card number. */
    class CreditCard(val enabled: Boolean)

    /** The sender's id (the visitor's own id for the visitor's messages). */
    var sender: String? = null

    /** A text to show as a name: the text and whether it is shown on one line. */
    class Spec(val text: String?, val singleLine: Boolean)

    /** Whether this is the chat's last message (the one an input card may still be answered on). */
    @get:JvmName("isLastMessage")
    var isLastMessage: Boolean = false

    /** Whether the visitor has read the message; null when not known. */
    @get:JvmName("isRead")
    var isRead: Boolean? = null

    /** The message this one replies to, if any. */
    var replyTo: Message? = null

    /** Whether the message carries a comment with its file. */
    fun getHasComment(): Boolean = !comment.isNullOrEmpty()

    /** The time the message was made (its client time, else its server time), as the row shows it (hours and minutes). */
    val formattedClientTime: String
        get() = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, java.util.Locale.getDefault()).format(java.util.Date(if (clientTime != 0L) clientTime else serverTime))
    /** The sender's name as shown with the message. */
    var senderName: String? = null

    /** The sender's name, under the name the image viewer's opener reads it by. */
    val displayName: String?
        get() = senderName

    /** The time the visitor's device made the message (ms). */
    var clientTime: Long = 0L

    /**
     * A copy of the message as it is now, replying to originalMessage (by default the one this
     * message replies to), with message as its text (by default its own), deleted or not as isDeleted
     * says (by default as it is), with extras (by default its own).
     */
    fun copy(originalMessage: Message? = replyTo, message: String? = content, isDeleted: Boolean = this.isDeleted, extras: Extras? = this.extras): Message {
        // Built through the secondary constructor with the chosen text, so status and serverTime
        // come over there and everything else is set below.
        val copy = Message(chatId, id, message, status, serverTime)
        // Shared, not cloned: a later change to meta.action shows on both messages, and attachment
        // and respondedMessage are shared the same way.
        copy.meta = meta
        copy.conversationId = conversationId
        copy.comment = comment
        // uniqueID is kept, so the copy still carries the id the device gave the message before
        // the server had it.
        copy.uniqueID = uniqueID
        copy.respondedMessage = respondedMessage
        copy.messageType = messageType
        copy.attachment = attachment
        // From the argument, defaulting to this message's own; passing an Extras.copy gives the
        // copy new messageIds without touching the original.
        copy.extras = extras
        // sequenceId keeps its null while unknown, so a copy does not gain a place in the
        // conversation.
        copy.sequenceId = sequenceId
        copy.acknowledgementKey = acknowledgementKey
        // From the argument, so copy(isDeleted = true) marks only the copy as deleted.
        copy.isDeleted = isDeleted
        copy.sender = sender
        // Copied as it is, so a copy of the chat's last message also counts as last until it is
        // cleared.
        copy.isLastMessage = isLastMessage
        // isRead is copied with its null, so an unknown read state stays unknown on the copy.
        copy.isRead = isRead
        // From the argument: copy() keeps the reply link, copy(originalMessage = null) drops it,
        // and the replied message itself is shared.
        copy.replyTo = originalMessage
        copy.senderName = senderName
        // Copied too, so the copy's formattedClientTime shows the same time as the original's.
        copy.clientTime = clientTime
        return copy
    }

    /**
     * addAttachment is reachable from Java as a static method.
     */
    companion object {
        /** The message with the attachment set on it (the same message). */
        @JvmStatic
        fun addAttachment(message: Message, attachment: Attachment): Message {
            // Changes the given message in place and returns it rather than a copy, so every
            // holder of it sees the new attachment; any previous attachment is replaced.
            message.attachment = attachment
            return message
        }
    }
}
