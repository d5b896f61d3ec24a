// Stand-in for K3.w_2, an obfuscated interface of the shrunk app: told that a task completed.
package K3;

public interface w_2 {
    void onCompleted();
}
