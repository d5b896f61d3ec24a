/*
 * A modifier node whose traversal key is the shared static EMPTY_KEY token, so every instance
 * reports the same key.
 */
package app.compose;

public final class EmptyKeyNode extends modifier.ModifierNode implements nodes.KeyedNode {
    public static final keys.KeyToken EMPTY_KEY = new keys.KeyToken();
    public boolean flag;

    @Override // nodes.KeyedNode
    public final Object traverseKey() {
        return EMPTY_KEY;
    }
}
