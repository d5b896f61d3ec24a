package javamodel

/** A Java class seen through reflection. */
class ReflectedClass(val klass: Class<*>)
