// Stand-in for D0.V0_2, an obfuscated enum of Compose foundation (an AAR): an orientation.
package D0;

public enum V0_2 {
    Vertical,
    Horizontal
}
