/*
 * Holds one flag name, fixed at construction, and has no behaviour of its own.
 */
package flags;

/**
 * The flag a choice is fetched for, by name (ItemLoadContinuation keeps it across
 * getOrFetchChoice's suspensions).
 */
public final class ChoiceClickListener {
    public final String flagName;

    public ChoiceClickListener(String flagName) {
        this.flagName = flagName;
    }
}
