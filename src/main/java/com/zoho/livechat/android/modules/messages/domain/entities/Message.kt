package com.zoho.livechat.android.modules.messages.domain.entities

/**
 * A chat message, with its meta: the cards it carries (a display card: an image shown with the
 * message).
 */
open class Message(var meta: Meta?) {
    class Meta(val displayCard: DisplayCard) {
        /** What the server asks of the chat with this message ("pending": an action is awaited before the visitor types on). */
        var action: String? = null

        /** The card the message asks the visitor to answer in the input, if any. */
        var inputCard: InputCard? = null

        /** The message is a step of a form, which keeps its own input state. */
        var isFormMessage: Boolean = false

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
    }

    /** A person named in a message's meta. */
    class User(val id: Any?, val name: String?)

    /** A card answered in the input: what kind of answer it asks for. */
    class InputCard(val type: f_2?)

    /** The kinds of answer an input card asks for. */
    enum class f_2 {
        Text,
        VisitorName,
        VisitorEmail,
        VisitorPhone
    }

    class DisplayCard(val image: String)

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
        this.chatId = chatId
        this.id = id
        this.content = content
        this.status = status
        this.serverTime = serverTime
    }

    /** The states of a message being sent. */
    enum class e_2 {
        Sending,
        Uploading,
        WaitingForWms,
        Sent,
        Failure,
        WmsFailure;

        companion object {
            /** Whether a message in this state did not reach the server and may be retried. */
            @JvmStatic
            fun isFailed(status: e_2?): Boolean = status == Failure || status == WmsFailure
        }
    }

    /** What a message carries. */
    enum class MessageType {
        Text,
        Image,
        Video,
        Audio,
        File,
        Feedback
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
        /** The width and height of an image, in pixels. */
        class Dimension(val width: Int, val height: Int)

        /** The rating the visitor gave with a feedback message (its stars or smiley), null when none was given. */
        var rating: Int? = null
    }

    /** How an attachment is shown: its cover file, size, play time (ms, -1 unknown) and its label. */
    class Extras(
        val coverPath: String?,
        val coverName: String?,
        val fileSize: Long,
        val duration: Long,
        val durationLabel: String?,
        val type: entities.MessageExtrasType
    )

    /**
     * The message a visitor's reply answers (a bot's or trigger's question), with the options it
     * offered.
     */
    class RespondedMessage(val id: String?, val values: List<Value>?) {
        /** One offered option: its value and the label shown. */
        class Value(val value: String?, val label: String?)
    }

    /** The key the visitor's message was sent with, by which the server acknowledges it; null for others' messages. */
    var acknowledgementKey: String? = null

    /** Whether the message was deleted from the chat. */
    var isDeleted: Boolean = false

    /** A text (an attender's name in the typing note) with the form it is shown in. */
    class a_2(val text: String, val shown: CharSequence)

    /** The card-number setting of a message's meta: enabled when the text is a card number. */
    class CreditCard(val enabled: Boolean)

    /** The sender's id (the visitor's own id for the visitor's messages). */
    var sender: String? = null

    /** A text to show as a name: the text and whether it is shown on one line. */
    class Spec(val text: String?, val singleLine: Boolean)

    /** The message this one replies to, if any. */
    var replyTo: Any? = null

    /** The time the message was sent, as shown in its row. */
    var formattedClientTime: String? = null
}
