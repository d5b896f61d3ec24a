package us.zoom.core.event;

/** A screen part that events can be run on. */
public interface IUIElement {
}
