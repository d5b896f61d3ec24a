package work.constraints;

/**
 * What a work spec's constraints allow now: {@link NoConstraints} when it may run, or
 * {@link ConstraintsNotMet} with the reason it may not.
 */
public abstract class ConstraintState {
}
