/*
 * Defines how to invoke a reflected member from an argument array and how to read its parameter
 * types, member and return type.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface Invoker {
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    List getParameterTypes();

    Member getMember();

    Type getReturnType();
}
