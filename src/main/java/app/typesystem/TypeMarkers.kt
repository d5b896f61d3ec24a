package app.typesystem

/** Any type the checker works on. */
interface TypeMarker

/** A type that is not flexible: it has one constructor and its own arguments. */
interface BasicTypeMarker : TypeMarker, ArgumentListMarker

/** What a type is made from. */
interface ConstructorMarker

/** The constructor of a captured type. */
interface CapturedMarker

/** A captured constructor as the checker reads it back from a type. */
interface CapturedConstructorMarker

/** Something whose type arguments can be read by index. */
interface ArgumentListMarker

/** Type arguments held in a plain list. */
class ArgumentList(items: Collection<Any?>) : ArrayList<Any?>(items), ArgumentListMarker
