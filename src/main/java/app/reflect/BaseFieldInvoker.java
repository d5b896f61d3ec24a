/*
 * Adapts a Field to MemberInvoker, with the field's generic type as the result type and no
 * parameter types.
 */
package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * Reads a field through reflection. An instance field takes the object as its one argument; a
 * static field takes none.
 */
public abstract class BaseFieldInvoker extends MemberInvoker {
    public BaseFieldInvoker(Field field, boolean requiresInstance) {
        super(field, field.getGenericType(), requiresInstance ? field.getDeclaringClass() : null, new Type[0]);
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException {
        callWithArgs(args);
        // A null declaring class marks a static field, read with a null receiver; otherwise
        // args[0] is the object read from.
        return ((Field) this.member).get(this.declaringClass != null ? args[0] : null);
    }
}
