// Stand-in for androidx.compose.animation's AnimatedContent, its slide transitions and the colour
// Animatable (Compose animation, an AAR no registry here serves). There is no frame clock here:
// AnimatedContent records itself under Emission.root with its target and the transform its spec
// gives, then composes the content for the target, as the transition's end shows it.
package androidx.compose.animation

import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@RequiresOptIn
annotation class ExperimentalAnimationApi

/** Content coming in, slid vertically from the offset its full height gives. */
class EnterTransition(val initialOffsetY: (Int) -> Int)

/** Content going out, slid vertically to the offset its full height gives. */
class ExitTransition(val targetOffsetY: (Int) -> Int)

class ContentTransform(val targetContentEnter: EnterTransition, val initialContentExit: ExitTransition)

fun slideInVertically(initialOffsetY: (fullHeight: Int) -> Int): EnterTransition = EnterTransition(initialOffsetY)

fun slideOutVertically(targetOffsetY: (fullHeight: Int) -> Int): ExitTransition = ExitTransition(targetOffsetY)

/** The new content comes in with this while the old goes out with [exit]. */
infix fun EnterTransition.with(exit: ExitTransition): ContentTransform = ContentTransform(this, exit)

/** The states a content change goes from and to. */
class AnimatedContentTransitionScope<S>(val initialState: S, val targetState: S)

/**
 * The spec runs once with initialState equal to targetState. Compose passes the previous state as
 * initialState when the target changes, and gives content an AnimatedContentScope receiver.
 */
fun <S> AnimatedContent(
    targetState: S,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform,
    content: (S) -> Unit,
) = Emission.emit("AnimatedContent", modifier, listOf(targetState, AnimatedContentTransitionScope(targetState, targetState).transitionSpec())) {
    content(targetState)
}

/** An animatable colour: its packed value is what moves. */
fun Animatable(initialValue: Color): androidx.compose.animation.core.Animatable<Color, Long> =
    androidx.compose.animation.core.Animatable(initialValue, TwoWayConverter({ it.value }, { Color(it) }))
