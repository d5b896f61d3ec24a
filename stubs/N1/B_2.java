// Stand-in for N1.B_2, an obfuscated enum of Compose UI (an AAR): whether a pointer-interop filter
// passes a gesture to its view.
package N1;

public enum B_2 {
    Unknown, Dispatching, NotDispatching
}
