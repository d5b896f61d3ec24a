// Stand-in for H0.z_2, the obfuscated name of Compose foundation's ColumnScope: the scope of a
// column's children.
package H0;

public interface z_2 {
}
