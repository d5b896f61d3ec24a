// Stand-in for M0.c, the obfuscated name of Compose Foundation's pager state.
package M0;

public class c {
}
