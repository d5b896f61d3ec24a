/*
 * Holds the captured arguments of one of two composable bodies and runs the body chosen by kind
 * when it is invoked with a composer and a changed-flags int. Kind 0 remembers a placement
 * callback in a slot and wraps the modifier with it. It then emits one layout node: it starts the
 * node, creates or reuses it, pushes policy, locals, key hash and modifier into it, runs content,
 * draws the wrapped content and closes the node. Any other kind forwards its fields to
 * ScreenContent.show. Both paths skip to the end of the group when shouldRun returns false.
 */
package app.ui2

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.a_2
import app.callbacks.StateCallback
import app.compose.ComposerEngine
import app.compose.ReadableState
import app.compose.SlotMarkers
import app.compose.Updater
import app.hashing.KeyHashUpdater
import app.lambda.ComposableBlock
import app.layout.LayoutPolicies
import app.model.ScreenModel
import app.nodes.ComposeNodeFactories
import app.screens.ScreenContent
import app.state.ContentState
import app.uicore.Alignment2
import app.uicore.ComposedModifiers
import app.wrappers.ContentWrapper

// Composable body: kind 0 lays out the wrapped content in a node, any other kind shows the screen content.
class ContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 by the wrapper constructor and 1 by the screen-model constructor; invoke treats any
     * value other than 0 the same as 1.
     */
    val kind: Int
    /**
     * Holds a ContentWrapper for kind 0 or a ScreenModel for kind 1, and invoke casts it back
     * according to kind.
     */
    val target: Any?
    val owner: ReadableState
    /**
     * Holds a () -> Unit layout body for kind 0 or a ContentState for kind 1.
     */
    val action: Any?
    val modifier: Modifier
    val content: ComposableBlock

    constructor(
        modifier: Modifier,
        owner: ReadableState,
        content: ComposableBlock,
        target: ContentWrapper,
        action: () -> Unit,
    ) {
        this.kind = 0
        this.modifier = modifier
        this.owner = owner
        this.content = content
        this.target = target
        this.action = action
    }

    constructor(
        target: ScreenModel,
        owner: ReadableState,
        action: ContentState,
        modifier: Modifier,
        content: ComposableBlock,
    ) {
        this.kind = 1
        this.target = target
        this.owner = owner
        this.action = action
        this.modifier = modifier
        this.content = content
    }

    /**
     * o1 must be a ComposerEngine and o2 a Number, otherwise the casts throw ClassCastException;
     * both branches return Unit.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as ComposerEngine
                val changed = (o2 as Number).toInt()
                // shouldRun receives the low bit of changed and whether its two low bits differ
                // from 2; when it returns false, nothing is emitted and the group is skipped.
                if (composer.shouldRun((changed and 1), (changed and 3) != 2)) {
                    // Reuse the remembered callback, creating it on first composition.
                    val next = composer.nextSlot()
                    // The slot is read before any callback is built, so a stored callback is
                    // reused; a new StateCallback bound to owner is stored only when the slot
                    // holds the EMPTY marker.
                    val onPlaced = if (next === SlotMarkers.EMPTY) {
                        val created = StateCallback(owner, 6)
                        composer.storeSlot(created)
                        created
                    } else {
                        next
                    }
                    val nestedModifier = a_2.d(modifier, onPlaced as Function1<Any?, Unit>)
                    val baseContent = target as ContentWrapper
                    val layoutContent = action as () -> Unit
                    val outerPolicy = LayoutPolicies.of(Alignment2.DEFAULT, true)
                    // Long.hashCode folds the 64-bit keyHash into an Int by xoring its two halves,
                    // so 0x1_00000002 becomes 1 xor 2 = 3.
                    val outerCompositeKeyHash = java.lang.Long.hashCode(composer.keyHash)
                    val outerContext = composer.currentLocals()
                    val outerModifier = ComposedModifiers.resolve(composer, nestedModifier)
                    val newOuter = ComposeNodeFactories.create
                    // startNode opens the node that createNode or reuseNode and the Updater calls
                    // below act on, and it is paired with end(true) after the children.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(newOuter)
                    } else {
                        composer.reuseNode()
                    }
                    Updater.set(composer, outerPolicy, ComposeNodeFactories.applyPolicy)
                    Updater.set(composer, outerContext, ComposeNodeFactories.applyLocals)
                    val setCompositeKeyHash = ComposeNodeFactories.applyKeyHash
                    // The key hash is written on insertion or when it differs from the value read
                    // from the next slot, so an unchanged hash costs no update.
                    if (composer.inserting || outerCompositeKeyHash != composer.nextSlot()) {
                        KeyHashUpdater.update(outerCompositeKeyHash, composer, outerCompositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set(composer, outerModifier, ComposeNodeFactories.applyModifier)
                    // content is invoked first, then baseContent draws layoutContent; both run
                    // inside the node opened above, before end(true) closes it.
                    content.invoke(composer, 0)
                    baseContent.draw(layoutContent, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
            else -> {
                val composer = o1 as ComposerEngine
                val changed = (o2 as Number).toInt()
                if (composer.shouldRun((changed and 1), (changed and 3) != 2)) {
                    val providerValue = target as ScreenModel
                    val providerAction = action as ContentState
                    val providerContent = content
                    // The fields are passed through unchanged.
                    ScreenContent.show(providerValue, owner, providerAction, modifier, providerContent, composer, 48)
                } else {
                    composer.skipToEnd()
                }
                return Unit
            }
        }
    }
}
