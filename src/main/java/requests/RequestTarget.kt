/*
 * Callback target: onResourceReady receives the loaded resource, which may be null, and input
 * reads null unless an implementation overrides the getter.
 */
package requests

/** Where a loaded image is put: the view's size to load for and what is shown now. */
interface RequestTarget {
    fun onResourceReady(resource: Any?)

    /**
     * What the target takes in, for a field of a contact request: the kind of value
     * (settings.AddressField, settings.SenderField, ...); null for a target that is no field.
     */
    val input: Any?
        get() = null
}
