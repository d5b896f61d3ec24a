package javamodel

/** A type parameter of a Java declaration, known by [name]. */
class TypeParameterSource(val name: String)
