/*
 * serializer() hands back the shared PlayerOptionsSerializer.INSTANCE, the same object on every
 * call.
 */
package app.serialization;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class Companion {

    @NotNull
    public final KSerializer serializer() {
        return PlayerOptionsSerializer.INSTANCE;
    }
}
