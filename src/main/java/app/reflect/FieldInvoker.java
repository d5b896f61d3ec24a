/*
 * A final invoker that passes its Field and flag to BaseFieldInvoker.
 */
package app.reflect;

import java.lang.reflect.Field;

public final class FieldInvoker extends BaseFieldInvoker implements CallableMarker {
    public FieldInvoker(Field field, boolean z) {
        super(field, z);
    }
}
