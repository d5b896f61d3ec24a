// Stand-in for Rh.n_2, the obfuscated name of RxJava's Scheduler: what runs scheduled work. The code
// here only checks and hands on the one a callable gives.
package Rh;

public abstract class n_2 {
}
