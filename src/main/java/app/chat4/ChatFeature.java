/*
 * An enum with two values and an entries descriptor that MediaUtils.enumDescriptorOf builds once
 * from values().
 */
package app.chat4;

import app.common.MediaUtils;

import org.jetbrains.annotations.NotNull;

public enum ChatFeature {
    Chat,
    Call;

    private static final si.a_2 entries$0 = MediaUtils.enumDescriptorOf(values());

    @NotNull
    public static si.a_2 getEntries() {
        return entries$0;
    }
}
