// Stand-in for hc.f_2, an obfuscated enum of an outside analytics SDK (an AAR): what a finished step
// reports.
package hc;

public enum f_2 {
    FINISHED, CANCEL
}
