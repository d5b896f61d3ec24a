package app.java.qualifiers

import names.FqName

/** The nullability qualifiers that apply by default in a scope, by annotation name. */
data class TypeQualifierDefaults(val qualifiers: Set<FqName>)
