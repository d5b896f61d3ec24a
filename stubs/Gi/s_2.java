// Stand-in for Gi.s_2, an obfuscated interface of Compose foundation (an AAR): what gives a lazy
// layout's item provider (a), as it is now.
package Gi;

public interface s_2 {
    Object a();
}
