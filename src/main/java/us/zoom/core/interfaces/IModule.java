/*
 * Lets a module report its name through getModuleName.
 */
package us.zoom.core.interfaces;

/** A part of the meeting app that goes by a name. */
public interface IModule {
    String getModuleName();
}
