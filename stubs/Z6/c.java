// Stand-in for Z6.c, an obfuscated enum of a layout library (an AAR): how a component takes the space
// it is given.
package Z6;

public enum c {
    FILL,
    WRAP
}
