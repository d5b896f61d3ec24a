/*
 * All fields are final and boxed, so any test or limit may be null, and whoever reads the settings
 * must handle a missing one before unboxing.
 */
package outlier;

import app.camera.stream.MultiRoleHolder;
import settings.FailurePercentageSettings;

/**
 * Outlier detection settings: the success-rate test (primary: stdev factor in thousandths,
 * secondary: enforcement percent, tertiary: minimum hosts, quaternary: request volume), the
 * failure-percentage test, the most hosts ejected at once, and the base and longest ejection
 * time. Either test may be null.
 */
public final class DetectorConfig {
    public final MultiRoleHolder successRate;
    public final FailurePercentageSettings failurePercentage;
    public final Integer maxEjections;
    public final Long base;
    public final Long max;

    public DetectorConfig(MultiRoleHolder successRate, FailurePercentageSettings failurePercentage, Integer maxEjections, Long base, Long max) {
        this.successRate = successRate;
        this.failurePercentage = failurePercentage;
        this.maxEjections = maxEjections;
        this.base = base;
        this.max = max;
    }
}
