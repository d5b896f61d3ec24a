package collect

/** Makes the collections the code keeps its items in. */
object CollectionFactory {
    /** A new empty list that keeps insertion order. */
    @JvmStatic
    fun newInstance(): MutableList<Any?> = ArrayList()
}
