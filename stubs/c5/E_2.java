// Stand-in for c5.E_2, Navigation's PopUpToBuilder (obfuscated name, an AAR): a tells whether the
// pop-up-to destination itself is popped too.
package c5;

public final class E_2 {
    public boolean a;
}
