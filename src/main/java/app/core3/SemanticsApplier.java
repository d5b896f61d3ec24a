/*
 * Composite edit command that applies each wrapped command to the same edit buffer in array order,
 * so later commands see the changes of earlier ones.
 */
package app.core3;

import app.buffer.EditBuffer;

import app.input.EditCommand;

public final class SemanticsApplier implements EditCommand {
    public final EditCommand[] actions;

    public SemanticsApplier(EditCommand[] commands) {
        this.actions = commands;
    }

    @Override
    public final void applyTo(EditBuffer editBuffer) {
        for (EditCommand command : this.actions) {
            command.applyTo(editBuffer);
        }
    }
}
