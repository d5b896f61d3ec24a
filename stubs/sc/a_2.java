// Stand-in for sc.a_2, an obfuscated enum of an outside analytics SDK (an AAR): how a step ends.
package sc;

public enum a_2 {
    NEXT, CANCEL, FINISH
}
