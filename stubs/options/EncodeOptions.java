// Stand-in for options.EncodeOptions, a renamed internal of the Glide image library (an AAR no
// registry here serves): the options a load or conversion runs with. No caller reads any here.
package options;

public final class EncodeOptions {
}
