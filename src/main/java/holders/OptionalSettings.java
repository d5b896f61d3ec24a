package holders;

/**
 * The optional entry that {@link coroutines.flow.Index} finds for a key.
 */
public class OptionalSettings {
}
