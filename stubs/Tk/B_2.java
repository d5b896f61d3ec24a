// Stand-in for Tk.B_2, the obfuscated name of okio's Path: its bytes (p) and its volume letter (i),
// present for a Windows path such as C:\dir.
package Tk;

public final class B_2 {
    public final m_2 p;

    public B_2(String path) {
        this.p = m_2.of(path);
    }

    public Character i() {
        String text = p.v();
        // Any Unicode letter passes here, while okio accepts only ASCII letters.
        if (text.length() >= 2 && text.charAt(1) == ':' && Character.isLetter(text.charAt(0))) {
            return text.charAt(0);
        }
        return null;
    }
}
