// Stand-in for j7.i_2, an obfuscated class of the debugger (not published under this name): a toast
// the debugger shows after capturing a screen.
package j7;

public abstract class i_2 {
}
