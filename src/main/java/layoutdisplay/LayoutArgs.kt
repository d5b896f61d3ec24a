package layoutdisplay

/** What an in-app layout is shown with: its layout payload (JSON) and the id of the message it shows. */
class LayoutArgs(val payload: String, val messageId: String?)
