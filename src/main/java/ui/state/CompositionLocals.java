/*
 * Defines fifteen composition locals, nine static and six dynamic, each seeded with its own
 * default from ChoiceClickListener, plus a helper that reports a missing local. The locals are
 * created once when the class initializes, so every reader shares the same instances.
 */
package ui.state;

import formSubmitHandler.DynamicLocal;
import formSubmitHandler.StaticLocal;

public abstract class CompositionLocals {
    public static final StaticLocal localA = new StaticLocal(ChoiceClickListener.defaultA);
    public static final StaticLocal localB = new StaticLocal(ChoiceClickListener.defaultB);
    public static final StaticLocal localC = new StaticLocal(ChoiceClickListener.defaultC);
    public static final StaticLocal localD = new StaticLocal(ChoiceClickListener.defaultD);
    public static final StaticLocal localE = new StaticLocal(ChoiceClickListener.defaultE);
    public static final StaticLocal localF = new StaticLocal(ChoiceClickListener.defaultF);
    public static final DynamicLocal localG = new DynamicLocal(ChoiceClickListener.defaultG);
    public static final StaticLocal localH = new StaticLocal(ChoiceClickListener.defaultH);
    public static final StaticLocal localI = new StaticLocal(ChoiceClickListener.defaultI);
    public static final StaticLocal localJ = new StaticLocal(ChoiceClickListener.defaultJ);
    public static final DynamicLocal localK = new DynamicLocal(ChoiceClickListener.defaultK);
    public static final DynamicLocal localL = new DynamicLocal(ChoiceClickListener.defaultL);
    public static final DynamicLocal localM = new DynamicLocal(ChoiceClickListener.defaultM);
    public static final DynamicLocal localN = new DynamicLocal(ChoiceClickListener.defaultN);
    public static final DynamicLocal localO = new DynamicLocal(ChoiceClickListener.defaultO);

    /**
     * Always throws IllegalStateException naming the missing local, so a call never returns
     * normally and ends the caller's path.
     */
    public static void noLocalProvided(String name) {
        throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
    }
}
