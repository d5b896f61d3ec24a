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

    public static class Constructor {
        private final Object classifier;

        public Constructor(Object classifier) {
            this.classifier = classifier;
        }

        public Object i() {
            return classifier;
        }

        /** The type parameters of the classifier, in order. */
        public final java.util.List<Object> parameters = new java.util.ArrayList<>();

        public java.util.List<Object> getParameters() {
            return parameters;
        }
    }
    private java.util.List<Object> arguments = new java.util.ArrayList<>();
    private boolean nullable;

    /** For a flexible type, its lower and upper bounds (null for a plain type). */
    public A_2 lower;
    public A_2 upper;

    /** A type of constructor with arguments, nullable or not. */
    public A_2(Constructor constructor, java.util.List<?> arguments, boolean nullable) {
        this.constructor = constructor;
        this.arguments = new java.util.ArrayList<>(arguments);
        this.nullable = nullable;
    }

    /** The type's arguments, one projection per parameter (w). */
    public java.util.List<Object> w() {
        return arguments;
    }

    /** Whether the type is marked nullable (A). */
    public boolean A() {
        return nullable;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof A_2)) {
            return false;
        }
        A_2 type = (A_2) other;
        return type.constructor.i() == null ? constructor == type.constructor
                : type.constructor.i().equals(constructor.i()) && type.nullable == nullable && type.arguments.equals(arguments);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(constructor.i(), nullable, arguments);
    }

    @Override
    public String toString() {
        return constructor.i() + (arguments.isEmpty() ? "" : arguments.toString()) + (nullable ? "?" : "");
    }
}
