/*
 * One shared java.util.Random instance, created once at class load.
 */
package util;

import java.util.Random;

public abstract class RandomHolder {
    public static final Random random = new Random();
}
