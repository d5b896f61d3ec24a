package javamodel

/** An annotation on a Java element: the annotation class's name and its arguments by name. */
class JavaAnnotation(val className: String, val arguments: Map<String, Any?>)
