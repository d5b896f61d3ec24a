// Stand-in for D0.z0_2, an obfuscated interface of Compose foundation (an AAR): a fling behaviour,
// which gives the velocity left after a fling that started at the given one.
package D0;

public interface z0_2 {
    float a(float initialVelocity);
}
