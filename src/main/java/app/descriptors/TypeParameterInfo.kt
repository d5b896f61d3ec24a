package app.descriptors

import app.types.ResolvedType
import types.ProjectionKind

/** A declared type parameter: its [name], its declared [variance] and its [upperBounds]. */
class TypeParameterInfo(val name: String, val variance: ProjectionKind, val upperBounds: List<ResolvedType>)
