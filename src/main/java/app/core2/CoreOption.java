/*
 * Base for configuration options; each subclass passes its kind, fixed once built.
 */
package app.core2;

/** An option of the core's configuration, named by its kind. */
public abstract class CoreOption {
    public final Enum kind;

    protected CoreOption(Enum kind) {
        this.kind = kind;
    }
}
