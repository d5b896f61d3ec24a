// Stand-in for an obfuscated class of ExoPlayer 2 (an AAR, not published under this name): the
// default load control, how much media a player buffers.
package f.f.a.b;

public class j0 {
}
