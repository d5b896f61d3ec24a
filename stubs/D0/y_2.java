// Stand-in for D0.y_2, an obfuscated Compose runtime class: a float state; h reads it, i sets it.
package D0;

public final class y_2 {
    private float value;

    public y_2(float value) {
        this.value = value;
    }

    public float h() {
        return value;
    }

    public void i(float value) {
        this.value = value;
    }
}
