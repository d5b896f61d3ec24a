/*
 * Models the constructor of a captured type, marked for the type system through three marker
 * interfaces, and a mutable builder for a type argument.
 */
package app.capture

import app.typecheck.CaptureState
import app.types.TypeArgument
import app.typesystem.CapturedConstructorMarker
import app.typesystem.CapturedMarker
import app.typesystem.ConstructorMarker
import types.ProjectionKind
import app.types.ResolvedType

/** The constructor of a type captured from the projected argument [projection]. */
class CapturedConstructor(val projection: TypeArgument, var status: CaptureState = CaptureState.FOR_SUBTYPING) :
    CapturedMarker, CapturedConstructorMarker, ConstructorMarker {
    /**
     * Shows only the projection, so two constructors over equal projections print alike.
     */
    override fun toString(): String = "Captured($projection)"
}

/** A type argument being put together: its [type] once known and its [projection]. */
class ArgumentBuilder(var type: ResolvedType? = null, var projection: ProjectionKind = ProjectionKind.INVARIANT)
