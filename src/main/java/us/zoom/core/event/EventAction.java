/*
 * Gives each event a name fixed at construction and makes subclasses define run, which applies the
 * event to the element passed in.
 */
package us.zoom.core.event;

/** An event for a screen part: its name, by which it is routed, and what it does to the part it runs on. */
public abstract class EventAction {
    private final String name;

    protected EventAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void run(IUIElement target);
}
