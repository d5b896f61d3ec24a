/*
 * Stores the arguments of one of four composable calls and, when invoked with a composer, casts
 * them back and replays that call. Each secondary constructor fixes the variant number and the
 * slot order, so invoke must read the slots in the same order the constructor wrote them.
 */
package app.pager

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import animation.EnterSpec
import animation.ExitSpec
import composable.ComposableContent
import model.ScreenModel
import pagerview.PagerContent
import ui.panel.AdaptivePanel
import panel.PanelCallbacks
import panelconfig.PanelConfig
import runtime.ComposeRuntime
import slots.SlotState
import support.ScopeArrays

// Restart block shared by several composables; [variant] picks the call and [changed] carries the caller's flags.
public class ComposeContentLambda private constructor(
    public final val variant: Int,
    public final val first: Any?,
    public final val second: Any?,
    public final val third: Any?,
    public final val fourth: Any?,
    public final val changed: Int
) : (Composer, Int) -> Unit {

    public constructor(content: PagerContent, slot: SlotState, otherSlot: SlotState, layoutState: PageLayoutState, changed: Int) :
        this(1, content, slot, otherSlot, layoutState, changed)

    /**
     * Slots are filled as model, config, callbacks, page; invoke reads fourth as the page, so the
     * constructor and the variant 2 call must change together.
     */
    public constructor(model: ScreenModel, page: ComposableContent, config: PanelConfig, callbacks: PanelCallbacks, changed: Int) :
        this(2, model, config, callbacks, page, changed)

    public constructor(modifier: Modifier, enter: EnterSpec, exit: ExitSpec, content: ComposableContent, flags: Int, changed: Int) :
        this(0, modifier, enter, exit, content, changed)

    /**
     * The modifier goes into first and the factory into second, the reverse of the parameter
     * order; invoke swaps them back when it makes the call.
     */
    public constructor(factory: Function1<*, *>, modifier: Modifier, release: Function1<*, *>, update: Function1<*, *>, changed: Int) :
        this(3, modifier, factory, release, update, changed)

    public override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                // Unlike the other variants, this passes a fixed 3073 through updateChangedFlags
                // and hands the stored flags on as a separate argument.
                ScopeArrays.render(first as Modifier, second as EnterSpec, third as ExitSpec, fourth as ComposableContent, composer, ComposeRuntime.updateChangedFlags(3073), changed)
            }
            // Sets bit 0 on the stored flags before passing them on; for example, a stored 6
            // becomes 7. Variants 2 and 3 do the same.
            1 -> {
                (first as PagerContent).render(second as SlotState, third as SlotState, fourth as PageLayoutState, composer, ComposeRuntime.updateChangedFlags(changed or 1))
            }
            2 -> {
                AdaptivePanel.render(first as ScreenModel, fourth as ComposableContent, second as PanelConfig, third as PanelCallbacks, composer, ComposeRuntime.updateChangedFlags(changed or 1))
            }
            else -> {
                androidx.compose.ui.viewinterop.a_2.b(second as Function1<*, *>, first as Modifier, third as Function1<*, *>, fourth as Function1<*, *>, composer, ComposeRuntime.updateChangedFlags(changed or 1))
            }
        }
    }
}
