/*
 * b() creates its converter on the first call and returns that same one afterwards. The field is
 * volatile so a converter set on one thread is seen by others.
 */
package us.zoom.proguard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Gives the phone number converter; the default one writes the parsed number with Java
 * serialization and returns null when writing fails.
 */
public final class nx1 {
    private static volatile ou_2 sConverter;

    private nx1() {
    }

    public static ou_2 b() {
        if (sConverter == null) {
            sConverter = phoneNumber -> {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // try-with-resources closes the stream before toByteArray, which flushes the
                // object stream's buffered bytes into the array.
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    out.writeObject(phoneNumber);
                } catch (IOException e) {
                    return null;
                }
                return bytes.toByteArray();
            };
        }
        return sConverter;
    }
}
