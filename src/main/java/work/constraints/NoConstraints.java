/*
 * Stateless ConstraintState with one shared INSTANCE, since it carries no data.
 */
package work.constraints;

public final class NoConstraints extends ConstraintState {
    public static final NoConstraints INSTANCE = new NoConstraints();
}
