/*
 * Holds the member, its return type and an optional declaring class for an invoker. It precomputes
 * the parameter type list that argument counts are checked against. When a declaring class is
 * given, it becomes the first expected parameter, so an instance must lead the arguments.
 * checkInstance validates that leading instance against the member's own declaring class.
 */
package app.reflect;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.SpreadBuilder;

public abstract class MemberInvoker implements Invoker {
    public final Class declaringClass;
    public final List parameterTypes;
    public final Member member;
    public final Type returnType;

    public MemberInvoker(Member member, Type type, Class cls, Type[] typeArr) {
        this.member = member;
        this.returnType = type;
        this.declaringClass = cls;
        List parameterList;
        if (cls != null) {
            // The declaring class comes first, followed by the given types
            SpreadBuilder typeListBuilder = new SpreadBuilder(2);
            typeListBuilder.add(cls);
            typeListBuilder.addSpread(typeArr);
            parameterList = CollectionsKt.listOf(typeListBuilder.toArray(new Type[typeListBuilder.size()]));
            if (parameterList == null) {
                parameterList = ArraysKt.toList(typeArr);
            }
        } else {
            parameterList = ArraysKt.toList(typeArr);
        }
        this.parameterTypes = parameterList;
    }

    @Override
    public final List getParameterTypes() {
        return this.parameterTypes;
    }

    /**
     * With three parameter types and two arguments, this throws "Callable expects 3 arguments, but
     * 2 were provided."; on a match it does nothing.
     */
    public void callWithArgs(Object[] objArr) {
        // The arguments must match the parameter types one for one.
        if (this.parameterTypes.size() != objArr.length) {
            throw new IllegalArgumentException("Callable expects " + this.parameterTypes.size() + " arguments, but " + objArr.length + " were provided.");
        }
    }

    public final void checkInstance(Object instance) {
        // The check uses member.getDeclaringClass(), not the declaringClass field, and a null
        // instance fails too.
        if (instance == null || !this.member.getDeclaringClass().isInstance(instance)) {
            throw new IllegalArgumentException(
                "An object member requires the object instance passed as the first argument."
            );
        }
    }

    @Override
    public final Member getMember() {
        return this.member;
    }

    @Override
    public final Type getReturnType() {
        return this.returnType;
    }
}
