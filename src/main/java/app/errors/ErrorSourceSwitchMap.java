/*
 * Maps each ErrorSource ordinal to a case number from 1 to 5, so a switch over ErrorSource can run
 * on plain ints; an unmapped slot stays 0.
 */
package app.errors;

public abstract class ErrorSourceSwitchMap {
    public static final int[] $SwitchMap$app$errors$ErrorSource;

    static {
        int[] mapping = new int[ErrorSource.values().length];
        try {
            mapping[ErrorSource.Conversations.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ErrorSource.Messages.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ErrorSource.Trigger.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ErrorSource.KnowledgeBase.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ErrorSource.General.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$errors$ErrorSource = mapping;
    }
}
