// Stand-in for zb.F0_2, an obfuscated type of an outside layout SDK (an AAR): a media item's model;
// a_4 is its view info (a yb.X_2).
package zb;

public interface F0_2 {
    Object getA_4();
}
