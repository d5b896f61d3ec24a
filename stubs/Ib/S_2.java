// Stand-in for Ib.S_2, an obfuscated class of Airship's automation (an AAR): the time zone a schedule's
// time window is read in.
package Ib;

public abstract class S_2 {
}
