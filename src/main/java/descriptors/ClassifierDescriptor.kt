package descriptors

import types.DeclarationDescriptor

/** A declaration that names a type: a class, a type alias or a type parameter. */
interface ClassifierDescriptor : DeclarationDescriptor
