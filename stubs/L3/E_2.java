// Stand-in for L3.E_2, the obfuscated name of ExoPlayer's UdpDataSource exception.
package L3;

import java.io.IOException;

public class E_2 extends IOException {
    public E_2(Throwable cause) {
        super(cause);
    }
}
