package declarations

/** A function or property declared in a class. */
interface CallableMemberDescriptor
