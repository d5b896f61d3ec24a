package flags;

/**
 * The shared default fetch config, {@link AbstractFetchConfig#DEFAULT}.
 */
public final class DefaultContinuation extends AbstractFetchConfig {
}
