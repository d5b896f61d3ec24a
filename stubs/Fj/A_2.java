// Stand-in for Fj.A_2, an obfuscated class of kotlin-reflect: a type; z gives its constructor, whose
// i is its classifier (null when it has none).
package Fj;

public final class A_2 {
    private final Constructor constructor;

    public A_2(Object classifier) {
        this.constructor = new Constructor(classifier);
    }

    public Constructor z() {
        return constructor;
    }

    public static final class Constructor {
        private final Object classifier;

        Constructor(Object classifier) {
            this.classifier = classifier;
        }

        public Object i() {
            return classifier;
        }
    }
}
