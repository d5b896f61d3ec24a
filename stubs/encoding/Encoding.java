// Stand-in for encoding.Encoding, a renamed class of Google's data transport library (an AAR): the
// name of the format events are written in.
package encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
