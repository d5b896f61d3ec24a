package callbacks

import types.DeclarationDescriptor

/** A declaration of the kind that MediaSourceFilter's first mode asks a [declarations.CheckableOwnerB]'s owner to be. */
interface VideoPlayer : DeclarationDescriptor
