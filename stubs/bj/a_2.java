// Stand-in for bj.a_2, an obfuscated class of kotlin-reflect: the components Java classes are
// resolved with: a the storage manager, b the Java class finder, c the Kotlin class finder, d the
// deserialization of Kotlin metadata, j the source element factory, x the synthetic parts provider.
package bj;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {
    public final Object a;
    public final JavaFinder b;
    public final KotlinFinder c;
    public final Deserialization d;
    public final SourceFactory j = new SourceFactory();
    public final Object x;

    public a_2(Object storageManager, ClassLoader loader, Object syntheticParts) {
        this.a = storageManager;
        this.b = new JavaFinder(loader);
        this.c = new KotlinFinder(loader);
        this.d = new Deserialization();
        this.x = syntheticParts;
    }

    /** Finds Java classes by class id in a class loader (b; null when there is none). */
    public static final class JavaFinder {
        private final ClassLoader loader;

        JavaFinder(ClassLoader loader) {
            this.loader = loader;
        }

        public Vi.t_2 b(Yi.m_2 request) {
            Class<?> type = K.h.h0(request.classId.binaryName(), loader);
            return type == null ? null : new Vi.t_2(type);
        }
    }

    /** Finds Kotlin classes: B is its class loader; t finds one by class id (null when none). */
    public static final class KotlinFinder {
        public final Object B;

        KotlinFinder(ClassLoader loader) {
            this.B = loader;
        }

        public app.common.S_2 t(oj.b_2 classId, Pj.l_2 version) {
            Class<?> type = K.h.h0(classId.binaryName(), (ClassLoader) B);
            Ui.b_2 kotlinClass = type == null ? null : L1.c.k(type);
            return kotlinClass == null ? null : new app.common.S_2(kotlinClass);
        }
    }

    /** Reads Kotlin metadata: f gives a class's data (null when it has none); c its components. */
    public static final class Deserialization {
        private final Components components = new Components();

        public Components c() {
            return components;
        }

        public Object f(Ui.b_2 kotlinClass) {
            String[] data = kotlinClass.b.data;
            return data.length == 0 ? null : data;
        }
    }

    /** c the configuration (the metadata version), t the class deserializer. */
    public static final class Components {
        public final Object c = new int[] {2, 0, 0};
        public final ClassDeserializer t = new ClassDeserializer();
    }

    /** Makes (once per class id) the descriptor of a class from its data. */
    public static final class ClassDeserializer {
        private final Map<oj.b_2, Object> made = new LinkedHashMap<>();

        public Object a(oj.b_2 classId, Object classData) {
            return made.computeIfAbsent(classId, id -> new Object[] {id, classData});
        }
    }

    /** b gives the source element of a Java class. */
    public static final class SourceFactory {
        public Object b(Object javaClass) {
            return new Object[] {"java-source", javaClass};
        }
    }
}
