package player.controls;

import kotlin.jvm.functions.Function0;

import net.zenbenia.bunnystreamplayer.ui.widget.BunnyTimeBar;

/**
 * A Function0 that returns a boxed int from the time bar's g, where the argument passed to g is
 * chosen by an index fixed at construction. Several indexes share an argument, so distinct
 * providers can yield the same value. Every index not listed, including negative ones, uses 40.
 */
public final class TimeBarValueProvider implements Function0<Object> {
    public final int index;

    public final BunnyTimeBar bar;

    public TimeBarValueProvider(BunnyTimeBar bunnyTimeBar, int i) {
        this.index = i;
        this.bar = bunnyTimeBar;
    }

    @Override
    public final Object invoke() {
        int i;
        // Indexes 0 and 2 pass 4; 3, 4 and 7 pass 2; 1 passes 5, 5 passes 12, 6 passes 24, 8
        // passes 10, 9 passes 3, 10 passes 20.
        switch (this.index) {
            case 0:
                int i2 = BunnyTimeBar.D0;
                i = this.bar.g(4);
                break;
            case 1:
                int i3 = BunnyTimeBar.D0;
                i = this.bar.g(5);
                break;
            case 2:
                int i4 = BunnyTimeBar.D0;
                i = this.bar.g(4);
                break;
            case 3:
                int i5 = BunnyTimeBar.D0;
                i = this.bar.g(2);
                break;
            case 4:
                int i6 = BunnyTimeBar.D0;
                i = this.bar.g(2);
                break;
            case 5:
                int i7 = BunnyTimeBar.D0;
                i = this.bar.g(12);
                break;
            case 6:
                int i8 = BunnyTimeBar.D0;
                i = this.bar.g(24);
                break;
            case 7:
                int i9 = BunnyTimeBar.D0;
                i = this.bar.g(2);
                break;
            case 8:
                int i10 = BunnyTimeBar.D0;
                i = this.bar.g(10);
                break;
            case 9:
                int i11 = BunnyTimeBar.D0;
                i = this.bar.g(3);
                break;
            case 10:
                int i12 = BunnyTimeBar.D0;
                i = this.bar.g(20);
                break;
            default:
                int i13 = BunnyTimeBar.D0;
                i = this.bar.g(40);
                break;
        }
        // The int is boxed because Function0 here returns Object.
        return Integer.valueOf(i);
    }
}
