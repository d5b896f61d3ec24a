package holders;

/**
 * The single entry that {@link coroutines.flow.Index} finds for a key.
 */
public class DepartmentViewHolder {
}
