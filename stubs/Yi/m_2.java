// Stand-in for Yi.m_2, an obfuscated class of kotlin-reflect: a request to a Java class finder for a
// class id (with the outer class it is nested in, if known; mask bits say which were given).
package Yi;

public final class m_2 {
    public final oj.b_2 classId;
    public final Object outerClass;

    public m_2(oj.b_2 classId, Object outerClass, int mask) {
        this.classId = classId;
        this.outerClass = outerClass;
    }
}
