package app.descriptors.impl

import app.annotated.Annotated

/** A constructor of a class. */
interface ClassConstructorDescriptor : CallableDescriptor, Annotated
