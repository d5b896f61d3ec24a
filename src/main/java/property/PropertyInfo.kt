package property

/** Names a delegated property whose value has type T. */
interface PropertyInfo<T>
