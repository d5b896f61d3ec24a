/*
 * Markers compare by identity, since equals is not overridden. Only the name is stored, and
 * toString wraps it in angle brackets, so "DONE" prints <DONE>.
 */
package symbols;

/**
 * A named marker object of a select's state machine. Markers are told apart by identity; the name
 * is for reading them in logs and in toString.
 */
public final class SelectSymbol {
    public final String name;

    /** The second and third arguments are the defaults mask and marker of the generated call; unused. */
    public SelectSymbol(String name, int defaults, boolean marker) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
