/*
 * Holds four boxed settings that cannot change once set, any of which may be null. The constructor
 * puts threshold in topLeft, enforcementPercentage in topRight, minimumHosts in bottomLeft and
 * requestVolume in bottomRight.
 */
package settings;

/**
 * The failure-percentage test of outlier detection: topLeft is the failure percentage above which
 * a host is an outlier, topRight the percent chance that a flagged host is ejected, bottomLeft the
 * least number of hosts with enough calls for the test to run, bottomRight the least calls a host
 * needs to be judged.
 */
public final class FailurePercentageSettings {
    public final Integer topLeft;
    public final Integer topRight;
    public final Integer bottomLeft;
    public final Integer bottomRight;

    public FailurePercentageSettings(Integer threshold, Integer enforcementPercentage, Integer minimumHosts, Integer requestVolume) {
        this.topLeft = threshold;
        this.topRight = enforcementPercentage;
        this.bottomLeft = minimumHosts;
        this.bottomRight = requestVolume;
    }
}
