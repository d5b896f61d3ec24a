// Stand-in for kd.b_2, an obfuscated type of the chat SDK: the request that validates an init's
// keys (its app key and access key).
package kd;

public final class b_2 {
    public final String a;
    public final String b;

    public b_2(String appKey, String accessKey) {
        this.a = appKey;
        this.b = accessKey;
    }
}
