// Stand-in for H5.a_2, an obfuscated enum of WorkManager (an AAR): how a retried work backs off.
package H5;

public enum a_2 {
    EXPONENTIAL, LINEAR
}
