// Stand-in for q1.l_2, an obfuscated class of Compose runtime saveable (an AAR): e remembers a value
// across compositions (rememberSaveable): made by init the first time, kept in the composer's slots
// while inputs stay the same; the saver says how it is saved.
package q1;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public final class l_2 {
    private l_2() {
    }

    /**
     * saver is ignored; unlike rememberSaveable, nothing is saved to outlive recreation.
     */
    public static Object e(Object[] inputs, hj.c saver, Function0<?> init, h1.r_2 composer, int changed, int defaults) {
        Object rememberedInputs = composer.P();
        Object value = composer.P();
        if (rememberedInputs == h1.m_2.a || !Arrays.equals((Object[]) rememberedInputs, inputs) || value == h1.m_2.a) {
            value = init.invoke();
            composer.recompose();
            composer.m0(inputs);
            composer.m0(value);
        }
        return value;
    }
}
