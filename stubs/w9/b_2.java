// Stand-in for an obfuscated class of Material Components (an AAR, not published under this
// name): the saved state of a badge (colours, alpha, text, counts, gravity, offsets, locale,
// visibility), as ParcelCreator reads it field by field.
package w9;

import java.util.Locale;

public class b_2 {
    public int p;
    public Integer B;
    public Integer G;
    public Integer H;
    public Integer I;
    public Integer J;
    public Integer K;
    public Integer L;
    public int M;
    public String N;
    public int O;
    public int P;
    public int Q;
    public Locale R;
    public String S;
    public String T;
    public int U;
    public Integer W;
    public Boolean X;
    public Integer Y;
    public Integer Z;
    public Integer a0;
    public Integer b0;
    public Integer c0;
    public Integer d0;
    public Integer e0;
    public Integer f0;
    public Integer g0;
    public Boolean h0;

    public b_2(int unused) {
    }
}
