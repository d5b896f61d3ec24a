// Stand-in for A1.j_2, an obfuscated Compose class: what tells where an anchored element (such as a
// tooltip) is placed.
package A1;

public interface j_2 {
}
