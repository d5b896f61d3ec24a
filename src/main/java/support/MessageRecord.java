/*
 * An immutable triple: the fields are final and set only by the constructor, and the last two are
 * untyped, so readers cast them.
 */
package support;

/** An RTSP reply as its three parts: the status (number), the headers (second) and the body (third). */
public final class MessageRecord {
    public final int number;
    public final Object second;
    public final Object third;

    public MessageRecord(int number, Object second, Object third) {
        this.number = number;
        this.second = second;
        this.third = third;
    }
}
